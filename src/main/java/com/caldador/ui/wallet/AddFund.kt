/*
 * Collects a deposit amount and an optional note, checks the amount against the wallet's deposit
 * limits from the server, takes the payment through a UPI app with EasyUpiPayment, and then
 * reports the payment to the server. A submit click runs checkValidation, which requests the
 * wallet; onSuccess with type "GetWallet" checks the limits and calls payUsingUpi. The payment
 * library calls back onTransactionCompleted, and a SUCCESS status leads to callApis. Its reply
 * comes back to onSuccess as "AddFund" and closes the screen when the server answers "1". Both
 * server calls return through onSuccess or onFailure, and the type string tells them apart.
 */
package com.caldador.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityAddFundBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.AddFundResponse
import com.caldador.response.GetWalletResponse
import com.caldador.utils.MyApplication

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import retrofit2.Response

class AddFund : CustomActivity(), IApiCallback, PaymentStatusListener {
    lateinit var binding: ActivityAddFundBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_fund)
        init()
        mainTitle?.text = getString(R.string.add_fund)
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }
    /**
     * Clicks are registered here, after init has looked up back in onCreate; back!! throws if the
     * app bar has no view with that id.
     */
    override fun onStart() {
        super.onStart()
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Views are compared by identity, so only the exact instances found in init or held by the
        // binding match.
        if (v === back) {
            finish()
        } else if (v === binding.submit) {
            checkValidation()
        }
    }
    private fun checkValidation() {
        // This only rejects blank input; the numeric and range checks wait for the wallet limits
        // in onSuccess.
        if (binding.point.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            val map = HashMap<String, String?>()
            map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
            // No payment starts here; the wallet reply in onSuccess supplies the deposit limits
            // the amount is checked against.
            ApiCall.getInstance()?.getWallet(map, this)
        } else{
            binding.point.error = "please enter points"
        }
    }
    private fun payUsingUpi(amount: String, upiId: String?, name: String?, note: String?) {
        try {
            // Both ids come from the clock: tid "TID123" gives a ref id of "TID123_123" or a
            // slightly later millisecond value.
            val tid = "TID" + System.currentTimeMillis()
            val txnRefId = tid + "_" + System.currentTimeMillis()
            // The !! on upiId, name and note throw when a preference is missing; the catch below
            // shows that exception as a toast.
            val easyUpiPayment = EasyUpiPayment.Builder(this)
                .with(PaymentApp.ALL)
                .setPayeeVpa(upiId!!)
                .setPayeeName(name!!)
                .setTransactionId(tid)
                .setTransactionRefId(txnRefId)
                .setPayeeMerchantCode("")
                .setDescription(note!!)
                .setAmount("$amount.00")
                .build()

            // Register Listener for Events
            easyUpiPayment.setPaymentStatusListener(this)
            // Start payment / transaction
            easyUpiPayment.startPayment()
        } catch (e: Exception) {
            showToast(e.toString())
        }
    }

    /**
     * The amount is read again from the field, and the UPI approval reference goes to the server
     * as trans_detail.
     */
    private fun callApis(data: String) {
        val map = HashMap<String, String?>()
        map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        map["amount"] = binding.point.text.toString().trim { it <= ' ' }
        map["trans_detail"] = data
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.addFund(map, this)
    }

    /**
     * Both server replies arrive here, so the spinner is stopped before the type is checked.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "AddFund") {
            val response = data as Response<*>
            if(response.isSuccessful){
                val res = response.body() as AddFundResponse
                showToast(res.msg)
                // The server's message is always shown, but the screen closes only when success is
                // the string "1".
                if(res.success == "1"){
                    finish()
                }
            }
        } else if (type == "GetWallet") {
            val response = data as Response<*>
            if(response.isSuccessful){
                val res = response.body() as GetWalletResponse
                if(res.success == "1"){
                    val result = res.data
                    val amount = binding.point.text.toString().trim().toIntOrNull()
                    // The range includes both limits: with a minimum of 100 and a maximum of
                    // 10000, 100 passes and 50 fails, as does any text that does not parse as an
                    // Int.
                    if (amount != null && amount >= result.min_deposite.toInt()
                        && amount <= result.max_deposite.toInt()) {
                        var note = binding.note.text.toString().trim()
                        // A blank note falls back to a fixed description for the payment.
                        if(note.isEmpty()){
                            note = "Add fund"
                        }
                        payUsingUpi(binding.point.text.toString().trim(), MyApplication.getSharedPrefString("UPI_ID"), MyApplication.getSharedPrefString("HOLDER_NAME"), note)
                    } else {
                        binding.point.error = "please enter points more then " + result.min_deposite + " and less then " + result.max_deposite
                    }
                }
            }
        }
    }

    /**
     * A failed wallet or fund call only stops the spinner and shows no message.
     */
    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
    }

    /**
     * Only SUCCESS reports the payment to the server; FAILURE and SUBMITTED show a toast, and
     * other statuses do nothing after the details toast.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        showToast("Complete\n$transactionDetails")
        when (transactionDetails.transactionStatus) {
            TransactionStatus.SUCCESS -> {
                callApis(transactionDetails.approvalRefNo.toString())
            }
            TransactionStatus.FAILURE -> {
                showToast("Transaction failed")
            }
            TransactionStatus.SUBMITTED -> {
                showToast("Transaction submitted")
            }
            else -> {}
        }
    }

    override fun onTransactionCancelled() {
        showToast("Payment cancel by user!")
    }
}
