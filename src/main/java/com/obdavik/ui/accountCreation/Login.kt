/*
 * Signs a user in with a phone number and password and starts the Dashboard on success. onCreate
 * sets up Firebase and wires a help button that opens a WhatsApp chat, then caches the fields and
 * saved login data. onStart fills in the saved phone number and wires the login, forgot and
 * sign-up buttons. A valid login tap launches a main-thread coroutine that fetches the device
 * token and then sends the request. onSuccess stores the session in shared preferences before
 * leaving. The coroutine scope is cancelled in onDestroy.
 */
package com.obdavik.ui.accountCreation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.databinding.DataBindingUtil

import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityLoginBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.LoginResponse
import com.obdavik.ui.Dashboard
import com.obdavik.utils.FirebaseUtils
import com.obdavik.utils.MyApplication
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import retrofit2.Response

class Login : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityLoginBinding
    var usermobile: TextInputEditText? = null
    var password: TextInputEditText? = null
    var loginResponse: LoginResponse? = null
    // Cancelled in onDestroy, so a token lookup still running then sends no login
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // Firebase is set up here, before any login tap can ask FirebaseUtils for a device token.
        FirebaseApp.initializeApp(this)
        binding.lnrwtsphelp.setOnClickListener {
            // wtspnumber is read when the button is tapped, so a value set on the companion after
            // onCreate is still used.
            val url =
                "https://api.whatsapp.com/send?phone=" + wtspnumber
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showSnackBar("Whatsapp app not installed in your phone")
                e.printStackTrace()
            }
        }
        inIt()
    }

    private fun inIt() {
        usermobile = binding.userMobile
        password = binding.password
        loginResponse = MyApplication.getLoginData(this)
    }

    override fun onStart() {
        super.onStart()
        loginResponse?.data?.phone_number?.let { usermobile?.text = toEditable(it) }
        setTouchNClick(binding.login.id)
        setTouchNClick(binding.forgot.id)
        setTouchNClick(binding.signUp.id)
    }

    private fun toEditable(text: String): Editable {
        return Editable.Factory.getInstance().newEditable(text)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == binding.login) {
            val mobile = binding.userMobile.text.toString().trim()
            val password = binding.password.text.toString().trim()
            // Only the first missing field gets an error; whitespace-only input counts as empty
            // because of trim.
            if (mobile.isEmpty()) {
                binding.userMobile.error = "Please enter your mobile number"
            } else if (password.isEmpty()) {
                binding.password.error = "Please enter your password"
            } else {
                scope.launch {
                    // A null token is sent as an empty token_id, so the login request still goes
                    // out.
                    val token = FirebaseUtils.getDeviceToken() ?: ""
                    val map = HashMap<String, String>()
                    map["phone_number"] = mobile
                    map["password"] = password
                    map["token_id"] = token
                    // The spinner starts only after the token lookup returns, so it is not shown
                    // while the lookup runs.
                    MyApplication.spinnerStart(this@Login)
                    ApiCall.getInstance()?.login(map, this@Login)
                }
            }
        } else if (v == binding.forgot) {
            // Login stays on the back stack under ForgotPassword, whereas sign-up finishes it.
            startActivity(Intent(this, ForgotPassword::class.java))
        } else if (v == binding.signUp) {
            startActivity(Intent(this, SignUp::class.java))
            finish()
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type.equals("Login")) {
            data as Response<LoginResponse>
            if (data.isSuccessful) {
                val login = data.body()!!
                // ActiveStatus is true only for a status of exactly "1"; "0" or any other value
                // stores false.
                if (login.success.equals("1")) {
                    MyApplication.setStatus("isLogin", true)
                    MyApplication.setSharedPrefString(
                        "phone_number",
                        login.data.phone_number
                    )
                    MyApplication.setSharedPrefString("name", login.data.name)
                    MyApplication.setSharedPrefBoolean("ActiveStatus", login.data.status == "1")
                    startActivity(Intent(this, Dashboard::class.java))
                    finish()
                } else {
                    // The failure text comes from data.msg, while ForgotPassword reads msg from
                    // the top level of its response.
                    showToast(login.data.msg)
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Held on the companion, so one value is shared by every Login instance.
         */
        var wtspnumber = ""
    }

}
