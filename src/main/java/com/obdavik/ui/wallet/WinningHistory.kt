/*
 * Shows the user's winnings between two dates and lets them change the range and fetch again. On
 * create, the start field is set to the first day of this month and the end field to today, and a
 * fetch runs at once. The date pickers set up in onStart only rewrite the two text fields. Submit
 * sends those field texts as the range. A successful reply replaces the shared items list and
 * binds a new adapter over it.
 */
package com.obdavik.ui.wallet

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R
import com.obdavik.adapter.WinningHistoryRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityWinningHistoryBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.WinningHistoryResponse
import com.obdavik.utils.MyApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Response

class WinningHistory : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityWinningHistoryBinding
    private lateinit var back: ImageView
    private var mainTitle: TextView? = null
    var datepicker: DatePickerDialog? = null
    /**
     * Shared with each adapter built in setRV; it is cleared and refilled in place rather than
     * replaced.
     */
    private var items: ArrayList<WinningHistoryResponse.Result> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_winning_history)
        init()
        mainTitle?.text = getString(R.string.winning_history)
        callApi()
    }

    private fun init() {

        back = binding.appBar.findViewById<ImageView>(R.id.back)
        mainTitle = binding.appBar.findViewById<TextView>(R.id.title)

        // Start date defaults to the first day of the current month
        val currentDate = SimpleDateFormat("yyyy-MM-", Locale.getDefault()).format(Date())+"01"
        binding.startDate.text = currentDate

        // End date defaults to today, so the first fetch covers this month up to now.
        val dates = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        binding.endDate.text = dates

        // Only back and submit are routed to onClick; the two date fields get their own listeners
        // in onStart.
        setTouchNClick(back.id)
        setTouchNClick(binding.submit.id)

    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the listener is assigned again each time the screen returns; each
        // assignment replaces the old one rather than adding another. The picker always opens on
        // today, not on the date shown in the field.
        binding.startDate.setOnClickListener {
            val cal = Calendar.getInstance()
            val day = cal[Calendar.DAY_OF_MONTH]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val myCalendar = Calendar.getInstance()
                    // Clearing to zero first leaves no milliseconds from the current time.
                    // Calendar months are zero-based like the picker's, so monthOfYear passes
                    // straight through: picking 5 March 2024 gives month 2 and formats as
                    // "2024-03-05".
                    myCalendar.timeInMillis = 0
                    myCalendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
                    val chosenDate = myCalendar.time
                    val df =
                        SimpleDateFormat("yyyy-MM-dd")
                    val date = df.format(chosenDate)
                    binding.startDate.text = date
                }, year, month, day
            )
            // Holds the most recent picker shown by either field.
            datepicker = datePickerDialog
            datePickerDialog.show()

        }
        binding.endDate.setOnClickListener {
            val cal = Calendar.getInstance()
            val day = cal[Calendar.DAY_OF_MONTH]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val myCalendar = Calendar.getInstance()
                    myCalendar.timeInMillis = 0
                    myCalendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
                    val chosenDate = myCalendar.time
                    val df =
                        SimpleDateFormat("yyyy-MM-dd")
                    val date = df.format(chosenDate)
                    binding.endDate.text = date
                }, year, month, day
            )
            datepicker = datePickerDialog
            datePickerDialog.show()

        }

    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v) {
            back -> {
                finish()
            }
            binding.submit -> {
                callApi()
            }
        }
    }

    /**
     * The field texts are sent as they are, so both dates go out in yyyy-MM-dd form. The spinner
     * started here is stopped in both onSuccess and onFailure.
     */
    private fun callApi() {
        val map = HashMap<String, String>()
        map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        map["date1"] = binding.startDate.text.toString()
        map["date2"] = binding.endDate.text.toString()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.winningHistory(
            map, this
        )
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // An unsuccessful HTTP reply stops the spinner but leaves the list as it was, with no
        // message.
        if (type.equals("WinningHistory")) {
            data as Response<WinningHistoryResponse>
            if (data.isSuccessful) {
                val historyResponse = data.body()!!
                // Clearing first means a repeat submit shows only the new range instead of
                // appending to the old one.
                items.clear()
                for (i in 0 until historyResponse.result.size) {
                    items.add(historyResponse.result[i])
                }
                setRV()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    private fun setRV() {
        // A new adapter and layout manager are created on every successful fetch.
        val adapter = WinningHistoryRVAdapter(items, this)
        binding.historyList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.historyList.adapter = adapter
    }
}
