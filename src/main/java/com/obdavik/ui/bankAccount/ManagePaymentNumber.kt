/*
 * Edits a single payment-app number for the user identified by the phone number kept in shared
 * preferences. The "type" intent extra picks which one, and it decides the title, which profile
 * field fills the form and which key the update request sends. The flow is the same as the
 * bank-details screen: fetch the profile, fill the form, validate on submit, send the update and
 * close when the server reports success "1".
 */
package com.obdavik.ui.bankAccount

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityManagePaymentNumberBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.GetProfileResponse
import com.obdavik.response.UpdateProfileResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response

class ManagePaymentNumber : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityManagePaymentNumberBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * Read from the intent extra "type" with a default of 0. Only 1, 2 and 3 are handled. For any
     * other value the title stays unset, the field stays empty and the update sends only
     * phone_number.
     */
    private var type: Int? = null
    var phone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_payment_number)
        // Read before getProfile so that setLayout sees the value when the response arrives.
        type = intent.getIntExtra("type", 0)
        init()
        getProfile()
    }

    private fun init() {
        phone = MyApplication.getSharedPrefString("phone_number")
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    private fun getProfile() {
        val map = HashMap<String, String?>()
        map["phone_number"] = phone
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getProfile(map, this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == back) {
            finish()
        } else if (v == binding.submit) {
            checkValidation()
        }
    }

    /**
     * Requires exactly 10 characters after trimming and counts characters only. For example,
     * "98765" gets "please enter valid number" and a blank field gets "please enter number".
     */
    private fun checkValidation() {
        if (binding.number.getText().toString().trim().length > 0) {
            if (binding.number.getText().toString().trim().length == 10) {
                updatePaymentNumber()
            } else {
                binding.number.setError("please enter valid number")
            }
        } else {
            binding.number.setError("please enter number")
        }
    }

    /**
     * For example, type 2 sends the trimmed number under "gpay". The update goes through the same
     * updateProfile endpoint that the bank-details screen uses.
     */
    private fun updatePaymentNumber() {
        val map = HashMap<String, String?>()
        map["phone_number"] = phone
        if (type == 1) {
            map["paytm"] = binding.number.getText().toString().trim()
        } else if (type == 2) {
            map["gpay"] = binding.number.getText().toString().trim()
        } else if (type == 3) {
            map["phonpe"] = binding.number.getText().toString().trim()
        }
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.updateProfile(map, this)
    }

    /**
     * A non-successful HTTP response only stops the spinner. A profile whose success is not "1"
     * shows its message, and setLayout never runs, which leaves the title blank.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "GetProfile") {
            val response = data as Response<GetProfileResponse>
            if (response.isSuccessful) {
                val getProfileResponse = response.body()
                if (getProfileResponse!!.success == "1") {
                    setLayout(getProfileResponse)
                } else {
                    showToast(getProfileResponse.data.msg)
                }
            }
        } else if (type == "UpdateProfile") {
            val response = data as Response<UpdateProfileResponse>
            if (response.isSuccessful) {
                val updateProfileResponse = response.body()
                showToast(updateProfileResponse!!.msg)
                if (updateProfileResponse.success == "1") {
                    finish()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    /**
     * The title is set here rather than in onCreate, so it appears only after a successful profile
     * fetch. The response field names differ from the request keys: "gpay" is read back from
     * googlepay and "phonpe" from phonepay.
     */
    private fun setLayout(profileResponse: GetProfileResponse) {
        if (type == 1) {
            mainTitle?.text = getString(R.string.paytm)
            binding.number.setText(profileResponse.data.paytm)
        } else if (type == 2) {
            mainTitle?.text = getString(R.string.google_pay)
            binding.number.setText(profileResponse.data.googlepay)
        } else if (type == 3) {
            mainTitle?.text = getString(R.string.phone_pay)
            binding.number.setText(profileResponse.data.phonepay)
        }
    }
}
