/*
 * Lists starline winning history for a date range. init pre-fills the start field with the first
 * day of the current month and the end field with today, both as yyyy-MM-dd. onStart attaches date
 * pickers that rewrite those fields. callApi runs once from onCreate and again on each submit. It
 * sends the stored phone number and both field texts while a spinner shows. The reply comes back
 * through the IApiCallback methods. They stop the spinner, then either refill items and rebuild
 * the list or show a toast.
 */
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
import com.caldador.adapter.star.StarWinningHistoryRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityStarWinningHistoryBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.starLine.StarWinningHistoryResponse
import com.caldador.utils.MyApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Response

class StarWinningHistory : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityStarWinningHistoryBinding

    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    var datepicker: DatePickerDialog? = null
    private var items: ArrayList<StarWinningHistoryResponse.Result> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_winning_history)

        init()

        mainTitle?.text = getString(R.string.winning_history)

        callApi()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        // Formatting only the year and month and then appending "01" gives the first day of the
        // current month in the same yyyy-MM-dd form as the end date.
        binding.startDate.setText(SimpleDateFormat("yyyy-MM-", Locale.getDefault()).format(Date()) + "01")
        binding.endDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))

        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    override fun onStart() {
        super.onStart()

        // These listeners are set in onStart, so they are assigned again each time the activity
        // becomes visible, with each one replacing the last.
        binding.startDate.setOnClickListener {
            // The picker always opens on today's date, not on the date already in the field.
            val c = Calendar.getInstance()
            val mDay = c.get(Calendar.DAY_OF_MONTH)
            val mMonth = c.get(Calendar.MONTH)
            val mYear = c.get(Calendar.YEAR)
            datepicker = DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->

                val calendar = Calendar.getInstance()
                // Starting from epoch clears the milliseconds. The indexed set maps to
                // Calendar.set(year, month, day, hour, minute, second), so the chosen date lands
                // at midnight.
                calendar.timeInMillis = 0
                calendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
                val chosenDate = calendar.time

                // monthOfYear is 0-based like Calendar.MONTH, so it is passed through unchanged.
                // The formatter prints it 1-based, so a picked month index of 4 becomes "05".
                val df = SimpleDateFormat("yyyy-MM-dd")
                val startDate = df.format(chosenDate)
                binding.startDate.setText(startDate)
            }, mYear, mMonth, mDay)
            datepicker!!.show()
        }

        binding.endDate.setOnClickListener {
            val c = Calendar.getInstance()
            val mDay = c.get(Calendar.DAY_OF_MONTH)
            val mMonth = c.get(Calendar.MONTH)
            val mYear = c.get(Calendar.YEAR)
            datepicker = DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->

                val calendar = Calendar.getInstance()
                // Same midnight normalisation as the start picker. Only the field that receives
                // the text differs.
                calendar.timeInMillis = 0
                calendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
                val chosenDate = calendar.time

                val df = SimpleDateFormat("yyyy-MM-dd")
                val endDate = df.format(chosenDate)
                binding.endDate.setText(endDate)
            }, mYear, mMonth, mDay)
            datepicker!!.show()
        }

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v){
            back -> finish()
            binding.submit -> callApi()
        }
    }

    private fun callApi() {
        // The request carries the field texts exactly as shown, so the pre-filled values and
        // picker results both arrive as yyyy-MM-dd strings.
        val map: HashMap<String, String> = HashMap()
        map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        map["date1"] = binding.startDate.text.toString()
        map["date2"] = binding.endDate.text.toString()
        MyApplication.spinnerStart(this)
        // The outcome arrives through onSuccess or onFailure below, and both of them stop the
        // spinner started above.
        ApiCall.getInstance()?.starWinningHistory(map, this)
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when (type) {
            "WinningHistory" -> {
                // Only the "WinningHistory" type is handled. An unsuccessful HTTP response stops
                // the spinner but leaves the list as it was and shows no message.
                val response = data as Response<*>
                if (response.isSuccessful) {
                    var body = response.body() as StarWinningHistoryResponse
                    // Clearing first means each submit replaces the rows rather than appending to
                    // them.
                    items.clear()
                    for (i in 0 until body.result.size) {
                        items.add(body.result[i])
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
        // A new adapter and layout manager are created on every successful reply, instead of
        // notifying an existing adapter.
        val adapter = StarWinningHistoryRVAdapter(items, this)
        binding.historyList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.historyList.adapter = adapter
    }

}
