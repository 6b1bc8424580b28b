/*
 * Lets the user choose a deposit amount and sends it down one of several payment paths, picked by
 * flags in shared preferences: a manual QR screen, Razorpay Checkout, or a UPI app opened through
 * EasyUpiPayment after the wallet limits are fetched. A signed web-view gateway order path is also
 * kept here. Results come back to this same activity through the ApiCall callback and the UPI and
 * Razorpay listeners it implements. Each successful path reports the amount and a transaction
 * reference to the backend. The amount is read again from `binding.point` at every step, so the
 * field must keep its value between starting a payment and its callbacks.
 */
package com.obdavik.ui.wallet

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityAddFundBinding
import com.obdavik.modals.PaymentResponseRazorpay
import com.obdavik.modals.PayemnteResponseWebView
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.network.IRestInterfaces
import com.obdavik.response.AddFundResponse
import com.obdavik.response.GetWalletResponse
import com.obdavik.ui.Dashboard
import com.obdavik.ui.HowToPlayVideo
import com.obdavik.ui.QRActivity
import com.obdavik.ui.WebviewPaymentActivity
import com.obdavik.utils.MyApplication
import com.onlinematkagold.signinkey.md5Sign
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import okhttp3.OkHttpClient

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements all three callback interfaces, so wallet and fund API replies, UPI results and
 * Razorpay results are all delivered to this instance.
 */
class AddFund : CustomActivity(), IApiCallback, PaymentStatusListener,
    PaymentResultListener {
    lateinit var binding: ActivityAddFundBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * Base URL for a separate Retrofit instance that is built on each web-view order request.
     */
    private val BASE_URL = "https://www.lg-pay.com/"
    /**
     * Base URL for the Retrofit instance built on each Razorpay server call.
     */
    private val BASE_URL_RZP = "https://rzp-backend.example/"

    /**
     * Process-wide values. `razor_app_id` is passed to `Checkout.setKeyID` and sent to the server,
     * so it must be filled in elsewhere before `startPayment` runs.
     */
    companion object{
       public var razor_app_id = ""
       public var u_tube_url = ""

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_fund)
        // Preloads Razorpay Checkout so that a later `startPayment` opens more quickly.
        Checkout.preload(applicationContext)
        // Must run after `setContentView`, because `init` reads views through `binding`.
        init()
        mainTitle?.text = getString(R.string.add_fund)
    }

    private fun init() {
        // Both views sit inside the included app bar. `onStart` dereferences `back` with `!!`, so
        // the layout must contain `R.id.back`.
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        binding.cvHowtoPlay.setOnClickListener {
             startActivity(Intent(this,HowToPlayVideo::class.java))
        }
        binding.btnwtsp.setOnClickListener {
            // The same `admin_wp` preference supplies the number for both the WhatsApp link and
            // the phone call.
            val number = MyApplication.getSharedPrefString("admin_wp")
            val url = "https://api.whatsapp.com/send?phone=" + number
            // If no app can handle the ACTION_VIEW link, `startActivity` throws, and the catch
            // shows the snackbar message instead of crashing.
            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }catch (e:Exception){
                showSnackBar("Whatsapp app not installed in your phone")
           e.printStackTrace()
            }

        }
        binding.btncall.setOnClickListener {
            // CALL_PHONE is a runtime permission. When it is missing, this handler only requests
            // it with request code 1 and does not place the call.
            val callpermission = ContextCompat.checkSelfPermission(this@AddFund, android.Manifest.permission.CALL_PHONE)
            if (callpermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.CALL_PHONE), 1
                )
            } else {
                makeCall()
            }


        }
        // Each preset only fills the amount field. The user can still edit it before submitting.
        binding.tvAmt500.setOnClickListener {
            binding.point.setText("500")
        }
        binding.tvAmt1000.setOnClickListener {
            binding.point.setText("1000")
        }
        binding.tvAmt2000.setOnClickListener {
            binding.point.setText("2000")
        }
        binding.tvAmt3000.setOnClickListener {
            binding.point.setText("3000")
        }
        binding.tvAmt5000.setOnClickListener {
            binding.point.setText("5000")
        }
        binding.tvAmt10000.setOnClickListener {
            binding.point.setText("10000")
        }
    }

    /**
     * ACTION_CALL dials at once without opening the dialer, so it depends on the permission check
     * done by the caller. A null or blank number shows a toast instead.
     */
    private fun makeCall() {
        val phoneNumber = MyApplication.getSharedPrefString("admin_wp")
        if (!phoneNumber.isNullOrBlank()) {
            val callIntent = Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(callIntent)
        } else {
            // Show a toast if there is no phone number
            Toast.makeText(this, "Phone number not available", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers the views with CustomActivity's `setTouchNClick`, so their clicks reach
        // `onClick` below.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Matches by view identity against the stored references.
        if (v === back) {
            finish()
        } else if (v === binding.submit) {
            checkValidation()
        }
    }

    /**
     * Validates the amount against the `min_deposite` preference, then routes to a payment path.
     * If either value is missing or not numeric, the flow stops with "Invalid input". For example,
     * with a minimum of 500, an entry of 300 shows the minimum-deposit toast, while 600 goes on to
     * routing.
     */
    private fun checkValidation() {
         val detail = MyApplication.getSharedPrefString("min_deposite")?.toIntOrNull()
         // Rewritten on every submit. When the preference is missing or not numeric, `detail` is
         // null and the text reads "null".
         binding.tvmindeposit.text = "Minimum Deposit ${detail} . If you want low amount add in wallet please contact Us On WhatsApp. यदि किसी को भी 500 से कम जमा करना है तो whatsapp पर message करें"

         val pointText = binding.point.text.toString().toIntOrNull()
         if (pointText != null && detail != null) {
             if (pointText < detail) {
                 Toast.makeText(this, "Minimum deposit should be ₹$detail", Toast.LENGTH_SHORT).show()
                 return
             } else if (binding.point.text.toString().trim().isNotEmpty()) {
                 val islgEnable = MyApplication.getSharedPrefString("IS_LG_ENABLE")
                 val ismanual = MyApplication.getSharedPrefString("is_manual_upi")
                 val isRazor=MyApplication.getSharedPrefString("is_razor_enable")
                 // Routing priority: the manual UPI flag wins, then the Razorpay flag, and
                 // otherwise the wallet is fetched. Each flag is compared with the string "1".
                 if(ismanual == "1"){
                    val manualIntent = Intent(this,QRActivity::class.java)
                     manualIntent.putExtra("payment_amount",binding.point.text.toString())
                     startActivity(manualIntent)
                     return
                 }else if(isRazor == "1"){
                     startPayment()
                 } else {
                     val params = HashMap<String, String?>()
                     params["phone_number"] = MyApplication.getSharedPrefString(
                         "phone_number"
                     )
                     // The GetWallet reply arrives in `onSuccess`, which checks the server's min
                     // and max and then starts the UPI payment.
                     ApiCall.getInstance()?.getWallet(params, this)
                 }
             } else {
                 binding.point.error = "please enter points"
             }
         } else {
             // Handle case when point text is not a valid integer or min_deposit is not a valid integer
             Toast.makeText(this, "Invalid input", Toast.LENGTH_SHORT).show()
         }
    }

    // add fund for payment gateway using webview

    private fun sendPaymenWebView() {

        val app_id = MyApplication.getSharedPrefString("LG_APP_ID")
        val secret_key = MyApplication.getSharedPrefString("LG_SECRET_KEY")
        // A non-cancellable dialog. It is dismissed only in the successful-response branch below.
        val mProgressDialog:  android.app.AlertDialog? =    android.app.AlertDialog.Builder(this)
            .setTitle("Please Wait")
            .setMessage("Your payment UI is in process...")
            .setCancelable(false)
            .create()

        mProgressDialog?.show()

        // loading start
        val orderNo = "LG-${System.currentTimeMillis()}"
        // The gateway takes the amount times 100. For example, 250 becomes 25000. `toInt` throws
        // on a non-numeric field.
        val amount_x100 = binding.point.text.toString().toInt()*100
        // These are the values that `md5Sign` signs with the secret key. `paramsData` below must
        // carry the same values for the `sign` field to match them.
        val params = mapOf(
            "app_id" to app_id,
            "trade_type" to "INRUPI",
            "order_sn" to orderNo,
            "money" to  amount_x100.toString(),
            "notify_url" to "http://localhost/demo-php/notify.php",
            "ip" to "0.0.0.0",
            "remark" to "remark001"
        )
        Log.i("MD5_Signature:", md5Sign(params, secret_key))

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient())
            .build()
        val apiInterface = retrofit.create(IRestInterfaces::class.java)
        val paramsData = HashMap<String, String?>()
        paramsData["app_id"] =  app_id
        paramsData["trade_type"] = "INRUPI"
        paramsData["order_sn"] = orderNo  // Unique order number
        paramsData["money"] =amount_x100.toString()
        paramsData["remark"] = "remark001"
        paramsData["ip"] = "0.0.0.0"
        paramsData["notify_url"] = "http://localhost/demo-php/notify.php" // Asynchronous notification URL
        // Attaches the signature computed from `params` to the request map.
        paramsData["sign"] = md5Sign(params, secret_key)
        val call = apiInterface.createOrder(paramsData)
        call.enqueue(object : Callback<PayemnteResponseWebView> {
            override fun onResponse(call: Call<PayemnteResponseWebView>, response: Response<PayemnteResponseWebView>) {
                if (response.isSuccessful) {
                    val responseBody: PayemnteResponseWebView? = response.body()
                    Log.d("PaymentRequest",  "Status: ${responseBody?.status}" )
                    Log.d("PaymentRequest", "Message: ${responseBody?.msg}")
                    Log.d("PaymentRequest", "Payment URL: ${responseBody?.data?.pay_url}")

                    Log.i("orderno", orderNo)
                    // Records the deposit on the backend with this order number before the payment
                    // page opens.
                    callApis(orderNo)

                    // When the body or its data is null, `toString` yields the text "null", and
                    // that text is passed on as the URL.
                    val payUrl = responseBody?.data?.pay_url.toString()

                    // Open payment URL in WebView
                    val intent = Intent(this@AddFund, WebviewPaymentActivity::class.java)
                    intent.putExtra("payment_url", payUrl)
                    startActivity(intent)

                    if ( mProgressDialog?.isShowing == true) {
                        mProgressDialog?.dismiss()
                    } // loading stop
                } else {
                    Log.e("PaymentRequest", "Error: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<PayemnteResponseWebView>, t: Throwable) {
                // Handle failure
                Log.e("PaymentRequest", "Failed: ${t.message}")

            }
        })
    }

    // add fund for upi payment using easyupi payment
   private  fun payUsingUpi(amount: String, upiId: String?, name: String?, note: String?) {
        try {
            // The reference id appends a second read of the clock to the transaction id.
            val transactionId = "TID" + System.currentTimeMillis()
            val transactionRefId = transactionId + "_" + System.currentTimeMillis()
            val easyUpiPayment = EasyUpiPayment.Builder(this)
                .with(PaymentApp.ALL)
                .setPayeeVpa(upiId!!)
                .setPayeeName(name!!)
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionRefId)
                .setPayeeMerchantCode("")
                .setDescription(note!!)
                .setAmount(amount+".00")
                .build()
            // The outcome arrives in `onTransactionCompleted` or `onTransactionCancelled`.
            easyUpiPayment.setPaymentStatusListener(this)
            easyUpiPayment.startPayment()
        } catch (exception: Exception) {
            showToast(exception.toString())
        }
    }
    /**
     * Shared by the web-view order path and by UPI success. It sends the current field amount with
     * the given reference, and the spinner it starts is stopped in `onSuccess` or `onFailure`.
     */
    fun callApis(data: String?) {
        val params = HashMap<String, String?>()
        params["phone_number"] =
            MyApplication.getSharedPrefString("phone_number")
        params["amount"] = binding.point.text.toString().trim()
        params["trans_detail"] = data
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.addFund(params, this)
    }


    /**
     * Dispatches on the type string passed by ApiCall, and the spinner is stopped first in every
     * case.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "AddFund") {
            // Shows the server message and closes the screen only when `success` is "1". `body!!`
            // throws on an empty body.
            val response = data as Response<AddFundResponse>
            if (response.isSuccessful) {
                val body: AddFundResponse? = response.body()
                showToast(body!!.msg)
                if (body.success == "1") {
                    finish()
                }
            }
        } else  if (type == "GetWallet") {
            val response = data as Response<GetWalletResponse>
            if (response.isSuccessful) {
                val body: GetWalletResponse = response.body()!!
                if (body.success == "1") {
                    val data = body.data
                    // Checks the amount against the server's limits, inclusive at both ends. For
                    // example, with min 100 and max 50000, an amount of 500 starts UPI, while
                    // 60000 sets the field error.
                    if(binding.point.text.toString().trim().toInt() >= data.min_deposite.toInt() &&
                        binding.point.text.toString().trim().toInt() <= data.max_deposite.toInt()) {
                        var note = binding.note.text.toString().trim()
                        if (note.isEmpty()) {
                            // Uses a default description when the note field is empty.
                            note = "Add fund"
                        }
                        payUsingUpi(binding.point.text.toString().trim(),
                            MyApplication.getSharedPrefString("UPI_ID"),
                            MyApplication.getSharedPrefString("HOLDER_NAME"),
                            note)
                    }else{
                        binding.point.error = "please enter points more then " + data.min_deposite + " and less then " + data.max_deposite
                    }
                }
            }
        }
    }



    /**
     * Only stops the spinner; the user is shown no message.
     */
    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
    }

    /**
     * Only a SUCCESS status records the deposit, using the UPI approval reference as
     * `trans_detail`. Any other status just shows a toast or does nothing.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        showToast("Complete\n$transactionDetails")
        val status = transactionDetails.transactionStatus
        when (status) {
            TransactionStatus.SUCCESS -> callApis(transactionDetails.approvalRefNo.toString())
            TransactionStatus.FAILURE -> showToast("Transaction failed")
            TransactionStatus.SUBMITTED -> showToast("Transaction submitted")
            else -> {}
        }
    }




    override fun onTransactionCancelled() {
        showToast("Payment cancel by user!")
    }



    /**
     * Opens Razorpay Checkout with the amount in paise, so 500 becomes 50000. The result arrives
     * in `onPaymentSuccess` or `onPaymentError`. Exceptions from `toInt` or building the JSON are
     * caught and shown as a toast.
     */
    private fun startPayment() {
        val phone_number = MyApplication.getSharedPrefString("phone_number")
        val co = Checkout()
        co.setKeyID(razor_app_id)
        try {
            val options = JSONObject()
            options.put("name", "Payment Status")
            options.put("description", "Test Order Payment")
            options.put("image", "https://your_logo_url.com/logo.png")
            options.put("theme.color", "#001F0E")
            options.put("currency", "INR")
            options.put("amount", binding.point.text.toString().toInt() * 100)
            options.put("prefill.contact", phone_number)

            co.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Error: " + e.message, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * A null payment id is only toasted and never reaches the server.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Toast.makeText(this, "Payment Success: $razorpayPaymentID", Toast.LENGTH_SHORT).show()
        // You can update your server or app data based on the payment success here
        if (razorpayPaymentID != null) {
            sendPaymentDetailsToServer(razorpayPaymentID)
            Log.i("razorpayPaymentID", razorpayPaymentID)
        }
    }
    override fun onPaymentError(code: Int, response: String?) {
        Toast.makeText(this, "Payment Failed: $response", Toast.LENGTH_SHORT).show()
        }

    /**
     * Sends the Razorpay payment id, the amount as typed and the key id to the server. The `id`
     * and `amount` the server returns are then passed to `verfyRazorPayCallApiBackend`.
     */
    private fun sendPaymentDetailsToServer(paymentId: String) {

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL_RZP)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient())
            .build()
        val apiInterface = retrofit.create(IRestInterfaces::class.java)
        val paramsData = HashMap<String, String>()
        paramsData["payment_id"] = paymentId.trim()
        paramsData["amout"] =binding.point.text.toString().trim()
        paramsData["key_id"] =razor_app_id
        // The secret key stays on the server, which captures the payment with it
        Log.i("razorpayPaymentRequest", paramsData.toString())

        val call = apiInterface.createRazorpayRequest(paramsData)
        call.enqueue(object : Callback<PaymentResponseRazorpay> {
            override fun onResponse(call: Call<PaymentResponseRazorpay>, response: Response<PaymentResponseRazorpay>) {
                if (response.isSuccessful) {
                    val responseBody: PaymentResponseRazorpay? = response.body()
                    Log.d("PaymentResponseRazorpay",  "Status: ${responseBody?.id}" )
                    Log.d("PaymentResponseRazorpay", "Message: ${responseBody?.amount}")
                    verfyRazorPayCallApiBackend(responseBody?.id.toString(),  responseBody?.amount.toString())
                } else {
                    Log.e("PaymentResponseRazorpay", "Error: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<PaymentResponseRazorpay>, t: Throwable) {
                // Handle failure
                Log.e("PaymentResponseRazorpay", "Failed: ${t.message}")

            }
        })
    }

    /**
     * Divides the returned amount by 100 with integer division, so "50000" becomes "500". It calls
     * `ApiCall.service` directly with its own callback instead of going through `onSuccess`. On
     * `success` "1" it opens Dashboard and closes this screen.
     */
    private fun verfyRazorPayCallApiBackend(id: String, amount: String) {

            val params = HashMap<String, String?>()
            params["phone_number"] = MyApplication.getSharedPrefString("phone_number")
            params["amount"] = (amount.toInt()/100).toString()
            params["trans_detail"] = id
            MyApplication.spinnerStart(this)
            val apiInterface = ApiCall.service
            val call = apiInterface!!.addFundRazor(params)
            call.enqueue(object : Callback<AddFundResponse> {
                override fun onResponse(call: Call<AddFundResponse>, response: Response<AddFundResponse>) {
                    MyApplication.spinnerStop()
                    if (response.isSuccessful && response.body()?.success == "1") {
                        Toast.makeText(this@AddFund, "Fund added successfully!", Toast.LENGTH_SHORT).show()
                        val intent =   Intent(this@AddFund, Dashboard::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        Toast.makeText(this@AddFund, "Failed to add fund. Please try again.", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<AddFundResponse>, t: Throwable) {
                    MyApplication.spinnerStop()
                    Toast.makeText(this@AddFund, "Error: ${t.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            })
    }


}
