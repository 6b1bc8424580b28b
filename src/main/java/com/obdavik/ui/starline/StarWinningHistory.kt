/*
 * Lists the user's starline winnings between two dates picked on screen. The date fields start at
 * the first of the current month and today, and each opens a date picker that rewrites it as
 * yyyy-MM-dd. callApi runs on create and on submit, sending the stored phone number and both field
 * texts. The reply comes back through the IApiCallback methods: onSuccess replaces the shared
 * items list and rebuilds the list adapter, and onFailure shows a toast. A spinner starts before
 * each request and stops in whichever callback answers.
 */
package com.obdavik.ui.starline

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R
import com.obdavik.adapter.star.StarWinningHistoryRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityStarWinningHistoryBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.starLine.StarWinningHistoryResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StarWinningHistory : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityStarWinningHistoryBinding
    var datepicker: DatePickerDialog? = null
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * This one list is handed to each new adapter, and it is cleared and refilled on every
     * successful response.
     */
    private val items = ArrayList<StarWinningHistoryResponse.Result>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_winning_history)

        init()

        mainTitle?.text = getString(R.string.winning_history)

        callApi()
    }

    override fun onStart() {
        super.onStart()
        // Both listeners are set in onStart, so they are set again each time the screen restarts.
        // Each tap builds a new dialog preset to the current day.
        binding.startDate.setOnClickListener {
            val c = Calendar.getInstance()
            val mDay = c[Calendar.DAY_OF_MONTH]
            val mMonth = c[Calendar.MONTH]
            val mYear = c[Calendar.YEAR]
            datepicker = DatePickerDialog(this@StarWinningHistory,
                { view, year, month, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    // Clearing the time first and then setting hour, minute and second to zero
                    // leaves only the picked day. The picker's month is zero-based like
                    // Calendar's, so it is passed through unchanged.
                    cal.timeInMillis = 0
                    cal[year, month, dayOfMonth, 0, 0] = 0
                    val chosenDate = cal.time
                    // Because no locale is given, the default locale is used. The yyyy-MM-dd text
                    // becomes the value callApi sends.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    binding.startDate.text = dateFormat.format(chosenDate)
                }, mYear, mMonth, mDay)
            datepicker!!.show()
        }

        binding.endDate.setOnClickListener {
            val c = Calendar.getInstance()
            val mDay = c[Calendar.DAY_OF_MONTH]
            val mMonth = c[Calendar.MONTH]
            val mYear = c[Calendar.YEAR]
            datepicker = DatePickerDialog(this@StarWinningHistory,
                { view, year, month, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = 0
                    cal[year, month, dayOfMonth, 0, 0] = 0
                    val chosenDate = cal.time
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    binding.endDate.text = dateFormat.format(chosenDate)
                }, mYear, mMonth, mDay)
            datepicker!!.show()
        }

    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === back) {
            finish()
        } else if (v === binding.submit) {
            callApi()
        }
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        // The pattern stops after the month and its dash, so appending "01" gives the first day of
        // the current month in the same form as the end date.
        val sdf = SimpleDateFormat("yyyy-MM-", Locale.getDefault())
        val currentDate = sdf.format(Date())
        binding.startDate.setText("${currentDate}01")

        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.endDate.setText(df.format(Date()))

        // onClick tells these two views apart by identity.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    private fun callApi() {
        val params = HashMap<String, String>()
        // The request is tied to the phone number kept in shared preferences.
        params["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        // The dates are sent exactly as displayed, so the fields' text format is the request
        // format.
        params["date1"] = binding.startDate.text.toString()
        params["date2"] = binding.endDate.text.toString()

        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.starWinningHistory(params, this)
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when (type) {
            "WinningHistory" -> {
                // Only the "WinningHistory" type is handled, and the spinner has already stopped
                // for any type. An unsuccessful response leaves the list unchanged and shows no
                // message.
                data as Response<*>
                if (data.isSuccessful) {
                    val res = data.body() as StarWinningHistoryResponse
                    items.clear()
                    // Copying into the existing list, rather than replacing it, keeps the
                    // reference that setRV passes to the adapter.
                    for (i in 0 until res.result.size) {
                        items.add(res.result[i])
                    }
                    setRV()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        // The previously shown results stay on screen after a failure.
        showToast("Something went wrong please try again later!")
    }

    private fun setRV(){
        // A fresh adapter and layout manager are attached after every response, so the list
        // redraws from the refilled items.
        val adapter=StarWinningHistoryRVAdapter(items,this@StarWinningHistory)
        binding.historyList.layoutManager =
            LinearLayoutManager(this@StarWinningHistory, RecyclerView.VERTICAL, false)
        binding.historyList.adapter= adapter
    }
}
