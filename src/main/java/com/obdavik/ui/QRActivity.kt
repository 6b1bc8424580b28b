/*
 * Shows a UPI QR image and UPI id read from shared preferences, together with the amount passed in
 * by the launching screen, and records a deposit once the user enters a transaction reference.
 * onCreate binds the views, loads the QR image and wires the submit button. callApi sends the
 * phone number, amount and reference to the addFund endpoint while a spinner is shown. On a
 * confirmed success it opens Dashboard and finishes. The amount travels from the "payment_amount"
 * extra, through the button's closure, into callApi.
 */
package com.obdavik.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obdavik.R
import com.obdavik.network.ApiCall
import com.obdavik.network.RestClient
import com.obdavik.response.AddFundResponse
import com.obdavik.utils.MyApplication
import com.bumptech.glide.Glide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QRActivity : AppCompatActivity() {

    private lateinit var qrCodeImage: ImageView
    private lateinit var upiIdText: TextView
    private lateinit var shareIcon: ImageView
    private lateinit var tvSendAmount: TextView
    private lateinit var utrEditText: EditText
    private lateinit var submitBtn: Button

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.barcode_activity)

        // Initialize views
        tvSendAmount = findViewById(R.id.tvSendamount)
        qrCodeImage = findViewById(R.id.qrCodeImage)
        upiIdText = findViewById(R.id.upiIdText)
        shareIcon = findViewById(R.id.imgCopy)
        utrEditText = findViewById(R.id.utrEditText)
        submitBtn = findViewById(R.id.submitBtn)

        // Holds the "payment_amount" extra, which is both shown in the header and sent as the
        // amount in callApi; it is null when the launching intent did not set it.
        val paymentLink = intent.getStringExtra("payment_amount")
        tvSendAmount.text = "Send ₹ $paymentLink on"

        val qrLink = MyApplication.getSharedPrefString("upi_qr_link")
        val upiId = MyApplication.getSharedPrefString("UPI_ID")

        upiIdText.text = upiId

        // The stored link is treated as a path relative to the API base; the URL is only loaded
        // below when that link is non-empty.
        val url = RestClient.BASE_URL_PATH + qrLink
        Log.i("urlurl", url)


        // Load QR using Glide
        if (!qrLink.isNullOrEmpty()) {
            Glide.with(this)
                .load(url)
                .placeholder(R.drawable.qr)
                .error(R.drawable.qr)
                .into(qrCodeImage)
        }


        submitBtn.setOnClickListener {
            // Only emptiness is checked, so a reference made of spaces still passes.
            if (utrEditText.text.toString().isNotEmpty()){
                callApi(paymentLink.toString())
            }else {
                Toast.makeText(this, "please enter your Tranjunction Id", Toast.LENGTH_SHORT).show()
            }


        }

    }

    private fun callApi(amount: String) {
        // Request body fields: the saved phone number, the amount as received, and the entered
        // reference under "trans_detail".
        val hashMap = HashMap<String, String>().apply {
            put("phone_number", MyApplication.getSharedPrefString("phone_number"))
            put("amount", amount)
            put("trans_detail", utrEditText.text.toString())
        }


        // Started before the call and stopped in both callbacks, so it is dismissed on every
        // outcome.
        MyApplication.spinnerStart(this)

        ApiCall.service!!.addFund(hashMap).enqueue(object : Callback<AddFundResponse> {
            override fun onResponse(
                call: Call<AddFundResponse>,
                response: Response<AddFundResponse>
            ) {
                MyApplication.spinnerStop()
                // Success needs an HTTP 2xx and a body whose success field is the string "1"; a
                // 200 with any other value or no body shows the failure toast.
                if (response.isSuccessful && response.body()?.success == "1") {
                    Toast.makeText(this@QRActivity, "Fund added successfully!", Toast.LENGTH_SHORT).show()

                    // Finishing after opening Dashboard keeps the back button from returning to
                    // this payment page.
                    val intent = Intent(this@QRActivity, Dashboard::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    Toast.makeText(this@QRActivity, "Failed to add fund. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached on network or response-conversion errors, not on non-2xx HTTP codes.
            override fun onFailure(call: Call<AddFundResponse>, t: Throwable) {
                MyApplication.spinnerStop()
                Toast.makeText(
                    this@QRActivity,
                    "Error: ${t.localizedMessage}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

}
