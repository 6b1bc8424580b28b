/*
 * Runs a sign-up screen that collects a name, a contact number typed into the email field and a
 * password, then registers the user through ApiCall. This activity is the IApiCallback that
 * receives the result. On creation it also fetches admin contact details in the background and
 * stores the WhatsApp number in Login.wtspnumber, which the help link reads when tapped. The
 * sign-up button starts disabled, and a text watcher enables it once the number field holds
 * exactly ten characters. A tap validates the fields, then a main-dispatcher coroutine fetches a
 * device token and sends the registration, and onSuccess routes each reply by its type string.
 */
package com.obdavik.ui.accountCreation

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.databinding.DataBindingUtil

import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivitySignUpBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.ContactApi
import com.obdavik.network.IApiCallback
import com.obdavik.network.RestClient
import com.obdavik.response.SendOtpResponse
import com.obdavik.response.SignupResponse
import com.obdavik.response.contactresponse.ContactResponse
import com.obdavik.ui.Dashboard
import com.obdavik.utils.FirebaseUtils
import com.obdavik.utils.MyApplication
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseApp

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SignUp : CustomActivity(), IApiCallback {
    lateinit var binding: ActivitySignUpBinding
    var name: TextInputEditText? = null
    var mobile: TextInputEditText? = null
    var otp: TextInputEditText? = null
    var email: TextInputEditText? = null
    var password: TextInputEditText? = null
    var confirmPassword: TextInputEditText? = null
    var phonePay: TextInputEditText? = null
    var googlePay: TextInputEditText? = null
    var paytm: TextInputEditText? = null
    /**
     * Holds the OTP from a successful "SendOtp" reply; matchOtp compares the typed code against
     * it, and it stays empty until then.
     */
    var otpCode = ""
    // Cancelled in onDestroy, so a token lookup still running then sends no registration
    private val scope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up)
        FirebaseApp.initializeApp(this)
        fetchContactDetails()
        // Open WhatsApp when help icon is clicked
        binding.lnrwtsphelp.setOnClickListener {
            // Login.wtspnumber is read at tap time, so a tap before fetchContactDetails gets its
            // reply, or after that call failed, uses whatever value the field already held.
            val url = "https://api.whatsapp.com/send?phone=${Login.wtspnumber}"
            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                showSnackBar("Whatsapp app not installed in your phone")
                e.printStackTrace()
            }
        }
        inIt()

    }

    private fun fetchContactDetails() {
        // Builds a separate Retrofit instance on RestClient.BASE_URL with 60-second connect and
        // read timeouts; BODY level logs full request and response bodies.
        val retrofit = Retrofit.Builder()
            .baseUrl(RestClient.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                    .build()
            )
            .build()

        val api = retrofit.create(ContactApi::class.java)

        // enqueue returns at once, and on Android Retrofit delivers these callbacks on the main
        // thread.
        api.getContactDetails().enqueue(object : Callback<ContactResponse> {

            override fun onResponse(
                call: Call<ContactResponse>,
                response: Response<ContactResponse>
            ) {

                if (response.isSuccessful) {

                    val body = response.body()

                    if (body?.data != null) {

                        val data = body.data

                        Log.d("API_CALL", "WhatsApp: ${data?.adminWp}")
                        Log.d("API_CALL", "Mobile: ${data?.adminMobile}")
                        Log.d("API_CALL", "Email: ${data?.adminEmail}")
                        // Only a successful reply with non-null data updates the number; the error
                        // and failure branches just log, leaving the previous value in place.
                        Login.wtspnumber = data!!.adminWp.toString()
                    } else {
                        Log.e("API_CALL", "Response body or data is null")
                    }

                } else {
                    Log.e("API_CALL", "Error Body: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<ContactResponse>, t: Throwable) {
                Log.e("API_CALL", "API failed: ${t.message}", t)
            }

        })
    }


    private fun inIt() {
        name = binding.name
        // mobile and email both point at binding.email, so the ten-character watcher, user_phone,
        // user_email and the saved phone_number all read that one field.
        mobile = binding.email
        email = binding.email
        password = binding.password
        // Stays disabled until the watcher on mobile sees exactly ten characters.
        binding.signUp.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        setTouchNClick(binding.signUp.id)
        setTouchNClick(binding.login.id)
        mobile?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // trim only drops leading and trailing spaces, and the length must be exactly 10:
                // "9876543210" enables the button, and an eleventh character disables it again.
                binding.signUp.isEnabled = s.trim().length == 10
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // While otp is null, the safe call skips this, so no six-character watcher is attached.
        otp?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.signUp.isEnabled = s.trim().length == 6
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            binding.signUp -> {
                fieldValidationCheck()
            }
            binding.login -> {
                // Login goes through onBackPressed, which opens Login and finishes this screen.
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, Login::class.java))
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun sendOtp() {
        // The path carries the key from the string resource and the raw text of mobile, unencoded.
        val url = "https://2factor.in/API/V1/" +
                "${getString(R.string.otp_app_key)}" +
                "/SMS/${mobile?.text}/AUTOGEN2"

        // The spinner is stopped in onSuccess or onFailure, whichever the callback reaches.
        MyApplication.spinnerStart(this)

        ApiCall.getInstance()?.sendOtp(url, this)
    }





    private fun matchOtp() {
        // Compares the whole typed text with otpCode; a match locks the field and relabels the
        // button, and a mismatch leaves both unchanged.
        if (otp?.text.toString() == otpCode) {
            otp?.isEnabled = false
            binding.signUp.text = "Sign up"
        } else {
            showToast("Invalid OTP")
        }
    }

    private fun fieldValidationCheck() {
        // Name is checked before password, so with both blank only the name field shows an error.
        if (name?.text.toString().trim().isNotEmpty()) {
            if (password?.text.toString().trim().isNotEmpty()) {
                callRegisterApi()
            } else {
                password?.error = "Please enter password"
            }
        } else {
            name?.error = "Please enter name"
        }
    }


    private fun callRegisterApi() {
        scope.launch {
            // A null token becomes an empty string, so the registration is still sent.
            val tokenId = FirebaseUtils.getDeviceToken() ?: ""

            val params = HashMap<String, String>()
            params["user_name"] = name?.text.toString().trim()
            params["user_email"] = email?.text.toString().trim()
            params["user_phone"] = mobile?.text.toString().trim()
            params["user_password"] = password?.text.toString().trim()

           // Payment Details
            params["ppay"] = phonePay?.text?.toString().orEmpty().trim()
            params["gpay"] = googlePay?.text?.toString().orEmpty().trim()
            params["paytm"] = paytm?.text?.toString().orEmpty().trim()
            params["token_id"] = tokenId

            // Started only after the token lookup returns, so the spinner is not shown while
            // waiting for the token.
            MyApplication.spinnerStart(this@SignUp)
            ApiCall.getInstance()?.register(params, this@SignUp)
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        // Stopped first for every reply, including types matched by neither branch.
        MyApplication.spinnerStop()
        when (type) {
            "SendOtp" -> {
                data as Response<SendOtpResponse>
                // A non-2xx reply only stops the spinner, and a successful reply with an empty
                // body makes the !! throw.
                if (data.isSuccessful) {
                    data.let {
                        val response = it.body()!!
                        if (response.Status == "Success") {
                            // Locking the number field and hiding nothing else keeps the user on
                            // this screen to enter the code, and the button stays disabled until a
                            // watcher re-enables it.
                            otpCode = response.OTP
                            mobile?.isEnabled = false
                            otp?.visibility = View.VISIBLE
                            binding.signUp.text = "Verify"
                            binding.signUp.isEnabled = false
                            otp?.requestFocus()
                        } else {
                            showToast(response.Details)
                        }
                    }
                }
            }

            "Register" -> {
                data as Response<SignupResponse>
                if (data.isSuccessful) {
                    val response = data.body()!!
                    // The server message is shown whether or not registration succeeded.
                    showToast(response.msg)
                    // Only the string "1" counts as success; any other value leaves the user on
                    // this screen.
                    if (response.success == "1") {
                        MyApplication.setStatus("isLogin", true)
                        MyApplication.setSharedPrefString("phone_number", binding.email.text.toString())
                        MyApplication.setSharedPrefString("name", binding.name.text.toString())
                        MyApplication.setSharedPrefBoolean("ActiveStatus" , true)
                        startActivity(Intent(this, Dashboard::class.java))
                        // finishAffinity closes this and the earlier activities in the task, so
                        // back from Dashboard does not return to sign-up.
                        finishAffinity()
                    }
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        // The failure data is ignored, and every failure shows the same message.
        showToast("Something went wrong please try again later!")
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
