/*
 * Lists wallet transactions for a date range. The range defaults to the first of the current month
 * through today, and the list is requested as soon as the screen is created. Tapping either date
 * field opens a date dialog that overwrites that field with the picked day as yyyy-MM-dd. Submit
 * re-sends the request using the field texts. The spinner is started before each request and
 * stopped in onSuccess or onFailure, and a successful "WalletHistory" reply replaces the list
 * shown by WalletStatementRVAdapter.
 */
package com.obdavik.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R
import com.obdavik.adapter.WalletStatementRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityWalletStatementBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.WalletHistoryResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import android.app.DatePickerDialog

class WalletStatement : CustomActivity(),IApiCallback {
    /**
     * The last date dialog opened from either field. Every tap builds a new one and overwrites
     * this reference.
     */
    var datepicker: DatePickerDialog? = null

    lateinit var binding : ActivityWalletStatementBinding
    private var back  : ImageView? = null
    private var mainTitle : TextView? = null
    /**
     * Rows currently bound to the adapter. They are replaced wholesale on each successful reply,
     * never appended to.
     */
    private var items : ArrayList<WalletHistoryResponse.Result> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_wallet_statement)
        init()

        mainTitle?.text = getString(R.string.wallet_statement)
        // Relies on init having filled both date fields, since apiCall sends their text.
        apiCall()
    }

    private fun init(){
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        // "yyyy-MM-" plus "01" yields the month's first day. On day 9 of a month, the start field
        // shows day 01 and the end field shows day 09 of the same month.
        binding.startDate.text = SimpleDateFormat("yyyy-MM-",Locale.getDefault()).format(Date())+"01"
        binding.endDate.text = SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(Date())
    }

    override fun onStart() {
        super.onStart()
        setTouchNClick(back!!.id)
        // These registrations run on every onStart. setOnClickListener below replaces rather than
        // adds, so returning to the screen leaves one listener per field.
        setTouchNClick(binding.submit.id)

        binding.startDate.setOnClickListener {
            // The dialog's initial selection is today, whatever the field currently shows.
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            datepicker = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val c = Calendar.getInstance()
                    // Zeroing the calendar first clears the milliseconds that the six-field set
                    // would otherwise keep from the current time.
                    c.timeInMillis = 0L
                    // Picker months are zero-based, as Calendar expects, so a pick of monthOfYear
                    // 11 is printed by the formatter as "12".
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

    /**
     * Builds the request from the phone number stored in shared preferences and the raw date texts
     * as date1 and date2, then shows the spinner before calling walletHistory.
     */
    private fun apiCall(){
        val params = HashMap<String,String>()
        params["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        params["date1"] = binding.startDate.text.toString()
        params["date2"] = binding.endDate.text.toString()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.walletHistory(params,this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when{
            v === back -> finish()
            v === binding.submit -> apiCall()
        }
    }

    /**
     * Only the "WalletHistory" tag is acted on. When the response is not successful, the spinner
     * stops and the previous rows stay visible.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when(type){
            "WalletHistory" ->{
                if((data as Response<WalletHistoryResponse>).isSuccessful) {
                    val response = data.body()

                    items.clear()
                    for (i in 0 until response!!.result.size) {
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
        // Each reply gets a new adapter and a vertical LinearLayoutManager instead of updating the
        // existing adapter.
        val adapter = WalletStatementRVAdapter(items, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        binding.recyclerView.adapter = adapter
    }
}
