/*
 * Runs sign-up as three stages driven by the text of one button: request an OTP for a 10-character
 * number, verify the 6-character code the user types, then submit the registration form. Requests
 * go through ApiCall with this activity as the IApiCallback. onSuccess branches on the type
 * string, "SendOtp" or "Register", and onFailure shows a generic toast. Both callbacks stop the
 * spinner started before each request. After a successful registration it stores login state and
 * user details in shared preferences and opens PinVerification in place of every activity in the
 * task.
 */
package com.caldador.ui.accountCreation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputEditText
import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivitySignUpBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.SendOtpResponse
import com.caldador.response.SignupResponse
import com.caldador.utils.MyApplication
import retrofit2.Response

class SignUp : CustomActivity(), IApiCallback{

    lateinit var binding: ActivitySignUpBinding

    var name: TextInputEditText? = null
    var mobile: TextInputEditText? = null
    var email: TextInputEditText? = null
    var password: TextInputEditText? = null
    var confirmPassword: TextInputEditText? = null
    var otp: TextInputEditText? = null

    var phonePay: TextInputEditText? = null
    var googlePay: TextInputEditText? = null
    var paytm: TextInputEditText? = null

    /**
     * Code returned by the SendOtp response; matchOtp compares the typed OTP with it on the
     * device. It stays empty until a successful send.
     */
    var otpCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up)
        inIt()
    }

    private fun inIt() {
        name = binding.name
        mobile = binding.email
        email = binding.email
        password = binding.password
        otp = binding.otp
        // Starts disabled; the mobile watcher enables it only once 10 characters are present.
        binding.signUp.isEnabled = false
    }

    override fun onStart() {
        super.onStart()

        setTouchNClick(binding.signUp.id)
        setTouchNClick(binding.login.id)

        mobile?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Only exactly 10 trimmed characters enable the button; 9 or 11 disable it again.
                binding.signUp.isEnabled = s.trim().length == 10
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        otp?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Both watchers write the same enabled flag; after an OTP is sent the mobile field
                // is disabled, so only this watcher still changes it.
                binding.signUp.isEnabled = s.trim().length == 6
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)

        if (v == binding.signUp) {
            // The label selects the stage: onSuccess sets "Verify", matchOtp sets "Sign up", and
            // any other label sends an OTP, so these strings must match exactly.
            when (binding.signUp.text) {
                "Verify" -> matchOtp()
                "Sign up" -> fieldValidationCheck()
                else -> sendOtp()
            }
        } else if (v == binding.login) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, Login::class.java))
        finish()
    }

    private fun sendOtp() {
        var url =
            "https://2factor.in/API/V1/" + getString(R.string.otp_app_key) + "/SMS/" + mobile?.text + "/AUTOGEN2"
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.sendOtp(url, this)
    }

    private fun matchOtp() {
        // On a match the OTP field is locked and the label becomes "Sign up"; the button stays
        // enabled because the OTP already has 6 characters.
        if (otp?.text.toString() == otpCode) {
            otp?.isEnabled = false
            binding.signUp.text = "Sign up"
        } else showToast("Invalid OTP")
    }

    private fun fieldValidationCheck() {
        // Name is checked before password, so only the first empty field gets an error and no
        // request is sent.
        if (name?.text.toString().trim().isNotEmpty()) {
            if (password?.text.toString().trim().isNotEmpty()) {
                callRegisterApi()
            } else password?.error = "Please enter password"
        } else name?.error = "Please enter name"
    }

    private fun callRegisterApi() {
        val map = HashMap<String, String>()
        map["user_name"] = name?.text.toString().trim()
        map["user_email"] = email?.text.toString().trim()
        map["user_phone"] = mobile?.text.toString().trim()
        map["user_password"] = password?.text.toString().trim()

        // orEmpty turns a null field into "", so these three keys are always sent, possibly empty.
        map["ppay"] = phonePay?.text?.toString().orEmpty().trim()
        map["gpay"] = googlePay?.text?.toString().orEmpty().trim()
        map["paytm"] = paytm?.text?.toString().orEmpty().trim()

        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.register(map, this)
    }

    override fun onSuccess(type: String, data: Any?) {
        // Stopped before branching, so the spinner ends for either response type and for
        // unsuccessful HTTP results.
        MyApplication.spinnerStop()

        if (type == "SendOtp") {
            val res = data as Response<SendOtpResponse>
            if (res.isSuccessful) {
                val resData = res.body()!!
                // Status "Success" reveals the OTP field and locks the mobile field, so the number
                // cannot change after the code is sent. The button is disabled until 6 OTP
                // characters are typed. Any other status shows the response's Details text.
                if (resData.Status == "Success") {
                    otpCode = resData.OTP
                    mobile?.isEnabled = false
                    otp?.setVisibility(View.VISIBLE)
                    binding.signUp.text = "Verify"
                    binding.signUp.isEnabled = false
                    otp?.requestFocus()
                } else showToast(resData.Details)
            }
        }
        if (type == "Register") {
            val res = data as Response<SignupResponse>
            if (res.isSuccessful) {
                val resData = res.body()!!
                showToast(resData.msg)

                // success is compared as the string "1"; any other value leaves the user on this
                // screen with only the message shown.
                if (resData.success=="1"){
                    MyApplication.setStatus("isLogin", true)
                    MyApplication.setSharedPrefString("phone_number",binding.email.text.toString())
                    MyApplication.setSharedPrefString("name",binding.name.text.toString())
                    MyApplication.setSharedPrefBoolean("ActiveStatus",true)
                    startActivity(Intent(this, PinVerification::class.java))
                    // finishAffinity clears this task's activities, so back from the PIN screen
                    // does not return to sign-up or login.
                    finishAffinity()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        // Same message for a failed OTP request and a failed registration.
        showToast("Something went wrong please try again later!")
    }
}
