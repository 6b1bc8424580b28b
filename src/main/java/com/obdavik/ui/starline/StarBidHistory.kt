/*
 * Shows the user's starline bid history for a date range. On creation the range defaults to the
 * first of the current month through today, and a request is sent right away; tapping submit sends
 * it again with whatever the two date fields then hold. The fields are plain text that is read
 * back as strings for the request's date1 and date2, so the pickers must write them in the same
 * yyyy-MM-dd shape. A successful "BidHistory" callback replaces the items list and rebuilds the
 * list view, and both callbacks stop the spinner started before the call.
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
import com.obdavik.adapter.star.StarHistoryRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityStarBidHistoryBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.starLine.StarBidHistoryResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own API callback, so the result of callApi comes back through onSuccess or onFailure
 * here.
 */
class StarBidHistory : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityStarBidHistoryBinding

    /**
     * Holds the latest results; it is cleared and refilled on each successful response, then
     * handed to a new adapter.
     */
    private var items = ArrayList<StarBidHistoryResponse.Result>()
    private var back: ImageView? = null
    /**
     * Shared by both date fields; each tap replaces it with a new dialog.
     */
    var datepicker: DatePickerDialog? = null
    private var mainTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before init and callApi, since both read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_bid_history)
        init()
        mainTitle?.text = getString(R.string.bid_history)
        // The first load uses the default range set in init.
        callApi()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        // default range: first day of the current month until today
        binding.startDate.text = SimpleDateFormat(
            "yyyy-MM-",
            Locale.getDefault()
        ).format(Calendar.getInstance().time) + "01"
        // Uses the same yyyy-MM-dd shape the pickers write, so the server sees one format
        // whichever way a field was filled.
        binding.endDate.text =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // back is looked up in init just above; the !! throws if the app bar has no view with that
        // id.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)

    }

    override fun onStart() {
        super.onStart()
        // Listeners are set in onStart, so they are assigned again each time the activity returns
        // to the foreground; the last assignment wins.
        binding.startDate.setOnClickListener { view ->
            // calendar view for date picker
            val c: Calendar = Calendar.getInstance()

            // fetching local date
            val localDate = c[Calendar.DATE]
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is
            // passed on unchanged.
            val localMonth = c[Calendar.MONTH]
            val localYear = c[Calendar.YEAR]

            // launching datepicker dialog
            datepicker = DatePickerDialog(
                this@StarBidHistory,
                { datePicker, year, month, day ->
                    val calendar: Calendar = Calendar.getInstance()
                    // Resetting to the epoch first clears leftover milliseconds, so set(year,
                    // month, day, 0, 0, 0) gives exactly midnight of the chosen day.
                    calendar.setTimeInMillis(0)
                    calendar.set(year, month, day, 0, 0, 0)
                    val chosenDate: Date = calendar.getTime()
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    // displaying selected date in text view
                    binding.startDate.text = dateFormat.format(chosenDate)
                },
                localYear,
                localMonth,
                localDate
            )
            // The dialog always opens on today's date, not on the date already shown in the field.
            datepicker!!.show()

        }


        // Same flow as the start field, but the chosen date is written to the end field.
        binding.endDate.setOnClickListener { view ->

            // calendar view for date picker
            val c: Calendar = Calendar.getInstance()

            // fetching local date
            val localDate = c[Calendar.DATE]
            val localMonth = c[Calendar.MONTH]
            val localYear = c[Calendar.YEAR]

            // launching datepicker dialog
            datepicker = DatePickerDialog(
                this@StarBidHistory,
                { datePicker, year, month, day ->
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(0)
                    calendar.set(year, month, day, 0, 0, 0)
                    val chosenDate: Date = calendar.getTime()
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

                    // displaying selected date in text view
                    binding.endDate.text = dateFormat.format(chosenDate)
                },
                localYear,
                localMonth,
                localDate
            )
            datepicker!!.show()

        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // super.onClick runs first, then the tapped view is matched by identity.
        when (v) {
            back -> {
                finish()
            }
            binding.submit -> {
                // Queries again with the dates currently shown in both fields.
                callApi()
            }
        }

    }

    private fun callApi() {
        val params = HashMap<String, String>()
        params["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        params["date1"] = binding.startDate.text.toString()
        params["date2"] = binding.endDate.text.toString()

        // The spinner is stopped in both onSuccess and onFailure.
        MyApplication.spinnerStart(this@StarBidHistory)
        ApiCall.getInstance()?.starBidHistory(params, this)
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when {
            // Only the "BidHistory" type is handled; an unsuccessful HTTP response leaves the old
            // list on screen.
            type.equals("BidHistory") -> {
                val response: Response<StarBidHistoryResponse> =
                    data as Response<StarBidHistoryResponse>
                if (response.isSuccessful) {
                    // The body is assumed non-null for a successful response; the !! throws
                    // otherwise.
                    val data = response.body()!!
                    items.clear()
                    // Copies element by element into the existing list, so items stays the same
                    // list object.
                    for (i in data.result.indices) {
                        this.items.add(data.result[i])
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

    private fun setRV() {
        // A fresh adapter and layout manager are built on each load instead of updating the old
        // adapter.
        val adapter = StarHistoryRVAdapter(items, this@StarBidHistory)
        binding.historyList.apply {
            layoutManager =
                LinearLayoutManager(
                    this@StarBidHistory,
                    RecyclerView.VERTICAL,
                    false
                )
            this.adapter = adapter
        }
    }
}
