/*
 * Lists the user's bids between two dates. The start date defaults to the first of the current
 * month and the end date to today, both as yyyy-MM-dd text. Tapping either date opens a picker
 * that rewrites that text. callApi sends the phone number and both date texts; it runs once in
 * onCreate and again on each submit click. onSuccess refills items and attaches a new adapter.
 */
package com.caldador.ui.wallet

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldador.R
import com.caldador.adapter.HistoryRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityBidHistoryBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.BidHistoryResponse
import com.caldador.utils.MyApplication

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Response

class BidHistory : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityBidHistoryBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    /**
     * Both date fields share this field, so it holds whichever picker was opened last.
     */
    var datepicker: DatePickerDialog? = null

    /**
     * The adapter receives this list; every successful response clears it and fills it again.
     */
    private var items = ArrayList<BidHistoryResponse.Result>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bid_history)
        init()
        mainTitle?.text = getString(R.string.bid_history)
        callApi()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        // The month prefix plus "01" gives the first day, for example "yyyy-MM-" formatted and
        // then suffixed to read "...-01".
        binding.startDate.text =  SimpleDateFormat("yyyy-MM-", Locale.getDefault()).format(Date())+"01"
        binding.endDate.text =  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onStart() {
        super.onStart()
        // The listeners are set again on every onStart; each picker opens on today's date,
        // whatever the field shows.
        binding.startDate.setOnClickListener {
            // Get Current Date
            val c = Calendar.getInstance()
            val mDay = c[Calendar.DAY_OF_MONTH]
            val mMonth = c[Calendar.MONTH]
            val mYear = c[Calendar.YEAR]
            datepicker = DatePickerDialog(
                this,
                { _, year, monthOfYear, dayOfMonth ->
                    val calendar = Calendar.getInstance()
                    // Zeroing the time first clears the milliseconds, and the indexed set puts
                    // year, month and day in place with hour, minute and second at 0; monthOfYear
                    // is already zero-based like Calendar.MONTH.
                    calendar.timeInMillis = 0
                    calendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
                    val chosenDate = calendar.time
                    // No locale is given to this formatter, which is why onStart suppresses the
                    // SimpleDateFormat lint.
                    val df: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd")
                    val formattedDate: String = df.format(chosenDate)
                    binding.startDate.text = formattedDate
                }, mYear, mMonth, mDay
            )
            datepicker!!.show()
        }
        binding.endDate.setOnClickListener {
            // Get Current Date
            val c = Calendar.getInstance()
            val mDay = c[Calendar.DAY_OF_MONTH]
            val mMonth = c[Calendar.MONTH]
            val mYear = c[Calendar.YEAR]
            datepicker = DatePickerDialog(
                this,
                { _, year, monthOfYear, dayOfMonth ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = 0
                    // This is the same conversion as the start picker, but the result goes to the
                    // end date field.
                    calendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
                    val chosenDate = calendar.time
                    val df: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd")
                    val formattedDate: String = df.format(chosenDate)
                    binding.endDate.text = formattedDate
                }, mYear, mMonth, mDay
            )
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

    private fun callApi() {
        val map = HashMap<String, String?>()
        map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        // The dates go to the server as the displayed text, in the yyyy-MM-dd form that the
        // defaults and pickers produce.
        map["date1"] = binding.startDate.text.toString()
        map["date2"] = binding.endDate.text.toString()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.bidHistory(map, this)
    }

    /**
     * Only "BidHistory" replies are handled, and a non-successful HTTP response leaves the current
     * list as it is.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "BidHistory") {
            val response = data as Response<*>
            if(response.isSuccessful){
                val res = response.body() as BidHistoryResponse
                // Clearing first keeps repeated submits from adding the same rows twice.
                items.clear()
                for (i in res.result.indices) {
                    items.add(res.result[i])
                }
                setRV()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    /**
     * Each response gets a new adapter and a vertical layout manager.
     */
    private fun setRV() {
        val adapter = HistoryRVAdapter(items, this)
        binding.historyList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.historyList.adapter = adapter
    }
}
