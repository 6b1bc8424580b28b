/*
 * Splash screen that decides where the user goes at launch. With no phone number in shared
 * preferences it opens SignUp after two seconds. Otherwise it asks the server for the profile and
 * waits for the callback. onSuccess records whether the account is active and opens Dashboard, or
 * logs out and opens Login when the server reports failure. onFailure only shows a toast.
 */
package com.obdavik.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.GetProfileResponse
import com.obdavik.ui.accountCreation.Login
import com.obdavik.ui.accountCreation.SignUp
import com.obdavik.utils.MyApplication
import retrofit2.Response

class MainActivity : CustomActivity(), IApiCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

        var phoneNumber = MyApplication.getSharedPrefString("phone_number")
        if (phoneNumber.isEmpty()) {
            // The 2000 ms delay keeps the splash visible before moving on; any non-empty stored
            // value goes to the profile request instead.
            Handler().postDelayed({
                startActivity(Intent(this@MainActivity, SignUp::class.java))
                finish()
            }, 2000)
        } else {
            val hashMap = HashMap<String, String>()
            hashMap["phone_number"] = phoneNumber
            // This activity is passed as the callback, so the reply arrives in its onSuccess or
            // onFailure.
            ApiCall.getInstance()?.getProfile(hashMap, this)
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // Only the "GetProfile" reply is handled; any other type is ignored and the screen stays
        // open.
        if (type == "GetProfile") {
            val response = data as Response<GetProfileResponse>
            if (response.isSuccessful) {
                // body() is asserted non-null, so a successful response with no body would throw
                // here.
                val result = response.body()!!
                // success and status are compared as strings, so only exactly "1" counts; for
                // example a status of "0" stores ActiveStatus false.
                if (result.success == "1") {
                    val activeStatus = result.data.status
                    if (activeStatus == "1") {
                        MyApplication.setSharedPrefBoolean("ActiveStatus", true)
                    } else {
                        MyApplication.setSharedPrefBoolean("ActiveStatus", false)
                    }
                    startActivity(Intent(this, Dashboard::class.java))
                } else {
                    showToast(result.data.msg)
                    logout()
                    startActivity(Intent(this, Login::class.java))
                }
                // This runs only for a successful HTTP response. Any other status is handled as a
                // failure.
                finish()
            } else {
                // The HTTP message is passed on, but onFailure ignores it, shows a generic toast
                // and leaves the splash screen open.
                onFailure(response.message())
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
