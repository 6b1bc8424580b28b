/*
 * Collects a name, mobile number and message and submits them as an enquiry through ApiCall, with
 * this activity as the callback. onCreate prefills the name and mobile from shared preferences,
 * and the submit button runs validation. A spinner started before the request is stopped in
 * whichever of onSuccess or onFailure the call reaches.
 */
package com.obdavik.ui.more

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityEnquiryBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.SetEnquiryResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response

class Enquiry : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityEnquiryBinding

    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enquiry)
        init()
        mainTitle?.text = getString(R.string.enquiry)
        setLayout()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }

    private fun setLayout() {
        // Prefills from the stored "name" and "phone_number" preferences, and the user can still
        // edit both before submitting.
        binding.name.setText(MyApplication.getSharedPrefString("name"))
        binding.mobile.setText(MyApplication.getSharedPrefString("phone_number"))
    }

    override fun onStart() {
        super.onStart()
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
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

    /**
     * Fields are trimmed and checked in the order name, mobile, message, and only the first empty
     * one gets an error. For example, with name and message both blank, only the name field is
     * flagged and nothing is sent.
     */
    private fun checkValidation() {
        val name = binding.name.text.toString().trim()
        val mobile = binding.mobile.text.toString().trim()
        val msg = binding.message.text.toString().trim()
        if (name.isNotEmpty()) {
            if (mobile.isNotEmpty()) {
                if (msg.isNotEmpty()) {
                    // The keys name, phone and enquiry are the request fields passed to
                    // setEnquiry.
                    val map = HashMap<String, String>()
                    map["name"] = name
                    map["phone"] = mobile
                    map["enquiry"] = msg
                    MyApplication.spinnerStart(this)
                    ApiCall.getInstance()?.setEnquiry(map, this)
                } else {
                    binding.message.error = "please enter message"
                }
            } else {
                binding.mobile.error = "please enter mobile number"
            }
        } else {
            binding.name.error = "please enter name"
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // Only a result tagged "GetEnquiry" with a successful HTTP status shows the returned msg;
        // in any other case this method only stops the spinner.
        if (type == "GetEnquiry") {
            val response = data as Response<*>
            if (response.isSuccessful) {
                val model = response.body() as SetEnquiryResponse
                showSnackBar(model.msg)
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
