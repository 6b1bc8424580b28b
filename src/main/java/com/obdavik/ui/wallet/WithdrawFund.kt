/*
 * Runs the withdraw screen: it shows the withdraw limits, contact buttons for the admin, a choice
 * of payment method, a request form and the list of past requests. Each onStart fetches that list,
 * so it is also refreshed on return from the payment-detail screens the method buttons open.
 * Tapping a method button highlights only that button and stores its label in
 * selectedPaymentMethod. Submit reads that value together with the amount field. A request the
 * server marks as successful triggers a fresh fetch of the list, and every reply is delivered to
 * onSuccess or onFailure.
 */
package com.obdavik.ui.wallet

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R
import com.obdavik.adapter.WithdrawRequestRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityWithdrawFundBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.GetWalletResponse
import com.obdavik.response.WithdrawHistoryResponse
import com.obdavik.response.WithdrawRequestResponse
import com.obdavik.ui.bankAccount.ManageBankDetails
import com.obdavik.ui.bankAccount.ManagePaymentNumber
import com.obdavik.utils.MyApplication
import retrofit2.Response

class WithdrawFund : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityWithdrawFundBinding
    private lateinit var back: ImageView
    private var mainTitle: TextView? = null
    private var walletResponse: GetWalletResponse.Data? = null
    var items = arrayListOf<WithdrawHistoryResponse.Result>()
    /**
     * Stays empty until a payment button is tapped, and submit is refused while it is empty.
     */
    var selectedPaymentMethod = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_fund)
        binding.tvminwithdraw.isSelected = true
        init()
        mainTitle?.text = getString(R.string.withdraw_points)
    }

    private fun init() {

        back = binding.appBar.findViewById<ImageView>(R.id.back)
        mainTitle = binding.appBar.findViewById<TextView>(R.id.title)

        // All three values come from shared preferences and are placed into the banner as they
        // are, so any value that is not stored leaves a gap in the text.
        val min = MyApplication.getSharedPrefString("minimum_withdraw")
        val mintime = MyApplication.getSharedPrefString("min_withdraw")
        val maxtime = MyApplication.getSharedPrefString("max_withdraw")
        binding.tvminwithdraw.text =
            "Minimum withdraw amount- $min : न्यूनतम निकासी राशि - ₹$min Withdraw Time: $mintime to $maxtime अधिकतम 3 बार/दिन निकासी की अनुमति है"

        binding.btnwtsp.setOnClickListener {


            // The admin number from the "admin_wp" preference is appended to the chat URL. If no
            // app can handle the link, startActivity throws and the snackbar is shown instead.
            val url =
                "https://api.whatsapp.com/send?phone=" + MyApplication.getSharedPrefString("admin_wp")

            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: Exception) {
                showSnackBar("Whatsapp app not installed in your phone")
                e.printStackTrace()
            }
        }
        binding.btncall.setOnClickListener {
            // ACTION_CALL needs the CALL_PHONE runtime permission, so makeCall runs only when it
            // is already granted; otherwise the permission is requested with request code 1.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CALL_PHONE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 1)
            } else {
                makeCall()
            }
        }
        val originalColor = ContextCompat.getColor(this, R.color.black)  // Default color
        val selectedColor = ContextCompat.getColor(this, R.color.red)  // Selected color


        // Local helpers inside init; they take the activity explicitly and reach its buttons
        // through its binding.
        fun resetAllButtonColors(activity: WithdrawFund, originalColor: Int) {
            activity.binding.btnpaytm.setBackgroundColor(originalColor)
            activity.binding.btnphonpay.setBackgroundColor(originalColor)
            activity.binding.btngpay.setBackgroundColor(originalColor)
            activity.binding.btnbank.setBackgroundColor(originalColor)
        }


        // Resetting all four buttons before colouring the chosen one keeps at most one button
        // highlighted at a time.
        fun selectButton(
            selectedColor: Int,
            activity: WithdrawFund,
            originalColor: Int,
            button: Button
        ) {
            resetAllButtonColors(activity, originalColor) // Reset all buttons first
            button.setBackgroundColor(selectedColor) // Selected button color
            // The method is the button's trimmed label. checkValidation requires it and sends it
            // with the request.
            activity.selectedPaymentMethod = button.text.toString().trim()
        }

        // The three wallet buttons open the same screen and differ only by the "type" extra, while
        // the bank button opens its own screen. The method is selected before the screen opens, so
        // it is still set when the user comes back.
        binding.btnpaytm.setOnClickListener {
            selectButton(selectedColor, this, originalColor, binding.btnpaytm)

            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 1))
        }
        binding.btnphonpay.setOnClickListener {
            selectButton(selectedColor, this, originalColor, binding.btnphonpay)
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 3))
        }
        binding.btngpay.setOnClickListener {
            selectButton(selectedColor, this, originalColor, binding.btngpay)
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 2))
        }
        binding.btnbank.setOnClickListener {
            selectButton(selectedColor, this, originalColor, binding.btnbank)
            startActivity(Intent(this, ManageBankDetails::class.java))
        }

    }

    private fun makeCall() {
        // Uses the same "admin_wp" number as the chat button, and a blank value gives a toast
        // instead of a call.
        val phoneNumber: String? = MyApplication.getSharedPrefString("admin_wp")
        if (!phoneNumber.isNullOrBlank()) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        } else {
            Toast.makeText(this, "Phone number not available", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, which refreshes the list after returning from
        // another screen.
        apiCall()
        setTouchNClick(back.id)
        setTouchNClick(binding.submit.id)

    }

    /**
     * Fetches the user's past withdraw requests by phone number, and the spinner started here is
     * stopped in whichever callback answers.
     */
    private fun apiCall() {

        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getWithdrawRequest(
            MyApplication.getSharedPrefString("phone_number"), this
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v) {
            back -> {
                finish()
            }
            binding.submit -> {
                checkValidation()
            }
        }
    }

    private fun checkValidation() {
        val amount = binding.point.text.toString().trim()
        val remark = binding.remark.text.toString().trim()
        // Both the amount and a payment method are required. The amount is not checked for being a
        // number or against the minimum, and the remark may be empty but is still sent. For
        // example, "500" with a method chosen is sent, while an empty amount only sets a field
        // error.
        if (amount.isNotEmpty() && selectedPaymentMethod.isNotEmpty()) {
            val map: HashMap<String, String> = HashMap()
            map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
            map["amount"] = amount
            map["remark"] = remark
            map["payment_method"] = selectedPaymentMethod
            MyApplication.spinnerStart(this)
            ApiCall.getInstance()?.withdrawRequest(
                map, this
            )
        } else {
            // Each missing input is reported separately, so both messages can appear at once.
            if (amount.isEmpty()) binding.point.error = "Please enter points"

            if (selectedPaymentMethod.isEmpty()) {
                Toast.makeText(this, "Please select payment method", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSuccess(type: String, data: Any?) {

        MyApplication.spinnerStop()
        // onSuccess handles two reply types: a new withdraw request and the history list.
        if (type.equals("WithdrawRequest")) {
            data as Response<WithdrawRequestResponse>
            if (data.isSuccessful) {
                val requestResponse = data.body()!!
                showToast(requestResponse.msg)
                // Only a success value of "1" re-fetches the history so the new request shows up;
                // the server's message is shown either way.
                if (data.body()?.success == "1") apiCall()

            } else {
                // For an unsuccessful HTTP reply, the HTTP status message is shown.
                showToast(data.message())
            }
        } else if (type.equals("WithdrawHistory")) {
            data as Response<WithdrawHistoryResponse>
            if (data.isSuccessful) {
                val historyResponse = data.body()!!
                // The list is replaced rather than appended to, so repeated fetches do not
                // duplicate entries.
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
        // Logs the failure payload under the tag "Failure".
        Log.d("Failure", data.toString())
    }

    private fun setRV() {
        // A new adapter over the same items list is bound after every successful history fetch.
        val adapter = WithdrawRequestRVAdapter(items, this)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }
}
