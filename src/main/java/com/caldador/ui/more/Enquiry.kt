/*
 * Lets the user send an enquiry made of a name, a mobile number and a message. onCreate binds the
 * layout, sets the title and prefills name and mobile from shared preferences. Tapping submit runs
 * checkValidation, which either marks the first empty field or starts the progress spinner and
 * posts the form through ApiCall, with this activity as the callback. onSuccess and onFailure both
 * stop the spinner, then show the server's message or a generic toast.
 */
package com.caldador.ui.more

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityEnquiryBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.SetEnquiryResponse
import com.caldador.utils.MyApplication
import retrofit2.Response

class Enquiry : CustomActivity(),IApiCallback {
    lateinit var binding: ActivityEnquiryBinding
    private var mainTitle: TextView? = null
    private var back: ImageView? = null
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

    /**
     * Reads the "name" and "phone_number" preference keys, and the user can still edit both fields
     * before submitting.
     */
    private fun setLayout() {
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
     * Checks name, then mobile, then message, and stops at the first empty one, so only one error
     * shows per tap. For example, with both name and message empty, only name is marked. Values
     * are trimmed, so input that is only whitespace counts as empty.
     */
    private fun checkValidation() {
        val name = binding.name.text.toString().trim()
        val mobile = binding.mobile.text.toString().trim()
        val message = binding.message.text.toString().trim()
        if (name.isNotEmpty()) {
            if (mobile.isNotEmpty()) {
                if (message.isNotEmpty()) {
                    // The keys name, phone and enquiry are the field names sent to setEnquiry.
                    val map = HashMap<String, String>()
                    map["name"] = name
                    map["phone"] = mobile
                    map["enquiry"] = message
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

    /**
     * The spinner stops before the type check, so it is cleared for any callback type. The
     * snackbar appears only for a successful "GetEnquiry" response, whose body is then assumed to
     * be non-null.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if(type == "GetEnquiry"){
            val response = data as Response<*>
            if (response.isSuccessful) {
                val data = response.body()!! as SetEnquiryResponse
                showSnackBar(data.msg)
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
