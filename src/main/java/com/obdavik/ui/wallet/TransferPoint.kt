/*
 * Sends points from the signed-in user to another user identified by mobile number. The form is
 * checked on submit in a fixed order: first a receiver number must be present, then a points
 * value. Only after both checks pass is the transfer request sent, with the spinner running. The
 * sender is the phone number kept in shared preferences. The server's message appears in a
 * snackbar when the call comes back successful.
 */
package com.obdavik.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityTransferPointBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.FundTransferResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response
import java.util.HashMap

class TransferPoint : CustomActivity(),IApiCallback {

    lateinit var binding : ActivityTransferPointBinding
    private var back  : ImageView? = null
    private var mainTitle : TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_transfer_point)
        init()

        mainTitle?.text = getString(R.string.transfer_points)
    }

    private fun init(){
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }

    override fun onStart() {
        super.onStart()
        // back is bound by init in onCreate, which the lifecycle runs before onStart.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when{
            v === back -> finish()
            v === binding.submit -> checkValidation()
        }
    }

    /**
     * Both inputs are trimmed before the checks. The mobile check comes first, so an empty number
     * shows its own error and the points field is not examined.
     */
    private fun checkValidation(){
        val mobile = binding.userMobile.text.toString().trim()
        val point = binding.point.text.toString().trim()

        when{
            mobile.isNotEmpty() -> {
                when{
                    // Points are compared as text, so only an empty value or exactly "0" sets this
                    // error. In that case no request is sent.
                    point.isEmpty() || point == "0" -> { binding.point.error = "Please enter valid points" }
                    else -> {
                        val params = HashMap<String,String>()
                        params["sender"] = MyApplication.getSharedPrefString("phone_number")
                        params["receiver"] = mobile
                        // The trimmed text is sent as typed, with no number conversion here.
                        params["amount"] = point
                        MyApplication.spinnerStart(this)
                        ApiCall.getInstance()?.fundTransfer(params,this)
                    }
                }
            }
            else -> { binding.userMobile.error = "Please enter receiver mobile number"}
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when(type){
            "FundTransfer" ->{
                // On success the form keeps its values. The message is shown only when both the
                // body and its msg are present, and an unsuccessful response shows nothing.
                if((data as Response<FundTransferResponse>).isSuccessful){
                    val response = data.body()
                    response?.msg?.let { showSnackBar(it) }

                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
