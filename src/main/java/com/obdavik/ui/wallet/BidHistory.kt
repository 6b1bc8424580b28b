/*
 * Shows the user's bid history for a date range chosen on screen. On creation the start field gets
 * the first day of the current month and the end field gets today, and a request goes out at once
 * with those values. Submit repeats the request with whatever the fields hold. Each date field
 * opens a date dialog that writes the picked day back as yyyy-MM-dd. The ApiCall result returns
 * through onSuccess or onFailure, which stop the spinner started before the request, and a
 * successful reply replaces the list and rebuilds the RecyclerView adapter.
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
import com.obdavik.adapter.HistoryRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityBidHistoryBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.BidHistoryResponse
import com.obdavik.utils.MyApplication
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import retrofit2.Response

class BidHistory : CustomActivity(),IApiCallback {
    /**
     * Holds the most recently opened dialog. Both date fields share it, and each tap replaces it
     * with a new one.
     */
    var datepicker: DatePickerDialog? = null

    lateinit var binding: ActivityBidHistoryBinding
    private var back  : ImageView? = null
    private var mainTitle : TextView? = null
    /**
     * Backing list handed to HistoryRVAdapter. It is cleared and refilled on every successful
     * reply, so it holds only the rows of the latest requested range.
     */
    private var items : ArrayList<BidHistoryResponse.Result> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bid_history)
        init()
        mainTitle?.text = getString(R.string.bid_history)
        // init must run first, because the request reads the date fields that init fills.
        callApi()
    }

    private fun init(){
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        // The pattern leaves out the day and appends "01". On day 17 of a month, the start shows
        // day 01 and the end (next line) shows day 17 of that same month.
        binding.startDate.text = SimpleDateFormat("yyyy-MM-",Locale.getDefault()).format(Date())+"01"
        binding.endDate.text = SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(Date())
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    override fun onStart() {
        super.onStart()
        // Listeners are set on each onStart, and setOnClickListener replaces the earlier one, so
        // repeated starts don't stack handlers. The dialog opens on today's date, not on the date
        // the field currently shows.
        binding.startDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            datepicker = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val c = Calendar.getInstance()
                    // The six-field set leaves the current time's milliseconds in place. Resetting
                    // to the epoch first zeroes them, so chosenDate sits exactly at midnight.
                    c.timeInMillis = 0L
                    // monthOfYear is zero-based like Calendar's month, so it passes through
                    // unchanged. MM then prints it one-based, so 4 becomes "05".
                    c.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
                    val chosenDate = c.time
                    val df_date = SimpleDateFormat("yyyy-MM-dd")
                    val date = df_date.format(chosenDate)
                    binding.startDate.text = date
                },year,month,day)
            datepicker!!.show()
        }

        binding.endDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            datepicker = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val c = Calendar.getInstance()
                    c.timeInMillis = 0L
                    c.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
                    val chosenDate = c.time
                    val df_date = SimpleDateFormat("yyyy-MM-dd")
                    val date = df_date.format(chosenDate)
                    binding.endDate.text = date
                },year,month,day)
            datepicker!!.show()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The clicked view is matched by identity against back and submit, the two ids passed to
        // setTouchNClick in init.
        when{
            v === back -> finish()
            v === binding.submit -> callApi()
        }
    }

    /**
     * Sends the phone number kept in shared preferences, plus the two field texts as date1 and
     * date2. The fields therefore carry the yyyy-MM-dd text written by init or by the dialogs.
     */
    private fun callApi(){
        val params  = HashMap<String,String>()
        params["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        params["date1"] = binding.startDate.text.toString()
        params["date2"] = binding.endDate.text.toString()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.bidHistory(params,this)
    }

    /**
     * Dispatches on the type tag passed back by ApiCall, and only "BidHistory" is handled. A
     * non-successful response still stops the spinner but leaves the current list on screen.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when(type){
            "BidHistory" ->{
                if((data as Response<BidHistoryResponse>).isSuccessful){
                    val response = data.body()

                    items.clear()
                    for (i in 0 until response!!.result.size){
                        items.add(response.result[i])
                    }

                    setRV()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    private fun setRV(){
        // A new adapter and layout manager are set on each reply rather than notifying the old
        // adapter.
        val adapter = HistoryRVAdapter(items, this)
        binding.historyList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        binding.historyList.adapter = adapter
    }
}
