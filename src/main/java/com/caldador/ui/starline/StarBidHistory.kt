package com.caldador.ui.starline

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.R
import com.caldador.adapter.star.StarHistoryRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityStarBidHistoryBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.starLine.StarBidHistoryResponse
import com.caldador.utils.MyApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class StarBidHistory : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityStarBidHistoryBinding
    private var items = ArrayList<StarBidHistoryResponse.Result>()

    var datepicker: DatePickerDialog? = null

    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_star_bid_history)
        init()
        mainTitle?.text = getString(R.string.bid_history)
        callApi()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        // Start date defaults to day 01 of the current month: the pattern prints year and month
        // with a trailing dash, and "01" is appended to complete "yyyy-MM-dd".
        binding.startDate.text =
            SimpleDateFormat("yyyy-MM-", Locale.getDefault()).format(Date()) + "01"

        // End date defaults to today, so the first load covers the month so far. callApi sends
        // both strings exactly as shown.
        binding.endDate.text =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // back is also matched by identity in onClick. The !! throws if the app bar layout has no
        // R.id.back.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)

    }

    override fun onStart() {
        super.onStart()

        // Listeners are set in onStart, so each start replaces them. Each tap opens the picker
        // preset to today, not to the date currently shown.
        binding.startDate.setOnClickListener {
            //on below line we are getting
            // the instance of our calendar.
            val c = Calendar.getInstance()

            //on below line we are getting
            // our day, month and year.
            val day = c[Calendar.DAY_OF_MONTH]
            val month = c[Calendar.MONTH]
            val year = c[Calendar.YEAR]

            //on below line we are creating a
            // variable for date picker dialog.
            datepicker = DatePickerDialog(
                this@StarBidHistory, { view, year, monthOfYear, dayOfMonth ->
                    val timeToSet = Calendar.getInstance()

                    // Zeroing the time first clears the milliseconds, which the six-field set
                    // below does not touch. The set then fixes the picked date at 00:00:00.
                    // monthOfYear is 0-based, as Calendar expects.
                    timeToSet.timeInMillis = 0
                    timeToSet[year, monthOfYear, dayOfMonth, 0, 0] = 0

                    val chosenDate = timeToSet.time

                    // This uses the same pattern as init, so the text stays in the shape the
                    // request expects. No locale is given, so the default locale applies.
                    val dateformat =
                        SimpleDateFormat("yyyy-MM-dd")

                    binding.startDate.text = dateformat.format(chosenDate)

                },
                // on below line we are passing year,
                // month and day for selected date in our date picker.
                year,
                month,
                day
            )

            // at last we are calling show to
            // display our date picker dialog.
            datepicker!!.show()
        }

        binding.endDate.setOnClickListener {
            //on below line we are getting
            // the instance of our calendar.
            val c = Calendar.getInstance()

            //on below line we are getting
            // our day, month and year.
            val day = c[Calendar.DAY_OF_MONTH]
            val month = c[Calendar.MONTH]
            val year = c[Calendar.YEAR]

            //on below line we are creating a
            // variable for date picker dialog.
            datepicker = DatePickerDialog(
                this@StarBidHistory, { view, year, monthOfYear, dayOfMonth ->
                    val timeToSet = Calendar.getInstance()

                    timeToSet.timeInMillis = 0
                    timeToSet[year, monthOfYear, dayOfMonth, 0, 0] = 0

                    val chosenDate = timeToSet.time

                    val dateformat =
                        SimpleDateFormat("yyyy-MM-dd")

                    binding.endDate.text = dateformat.format(chosenDate)

                },
                // on below line we are passing year,
                // month and day for selected date in our date picker.
                year,
                month,
                day
            )

            // at last we are calling show to
            // display our date picker dialog.
            datepicker!!.show()
        }

    }

    /**
     * Views are compared by identity with the references kept from init and the binding.
     */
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

    private fun callApi() {
        // Nothing checks that date1 is on or before date2. Both are sent as the text currently
        // displayed.
        val map = HashMap<String, String>()
        map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        map["date1"] = binding.startDate.text.toString()
        map["date2"] = binding.endDate.text.toString()

        // The spinner is stopped in onSuccess or onFailure.
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.starBidHistory(map, this)
    }

    override fun onSuccess(
        type: String,
        data: Any?,
    ) {
        // The spinner stops before the type check, so any callback ends it.
        MyApplication.spinnerStop()
        if (type == "BidHistory") {
            data as retrofit2.Response<StarBidHistoryResponse>
            // A non-successful response changes nothing and shows no message, so the previous list
            // stays visible.
            if (data.isSuccessful) {
                // The !! throws if a successful response has an empty body.
                val modal = data.body()!!
                items.clear()
                for (i in modal.result.indices) {
                    items.add(
                        modal.result[i]
                    )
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
     * A new adapter and layout manager are created on every load.
     */
    private fun setRV() {
        val adapter = StarHistoryRVAdapter(items = items, context = this)
        binding.historyList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.historyList.adapter = adapter
    }

}
