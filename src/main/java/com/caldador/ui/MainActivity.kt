/*
 * Splash screen that picks the first screen from stored login state. It goes fullscreen; with no
 * saved phone number it opens SignUp after two seconds. Otherwise it requests the profile for that
 * number, and onSuccess sends the user to PinVerification or, after logout, to Login.
 */
package com.caldador.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.GetProfileResponse
import com.caldador.ui.accountCreation.Login
import com.caldador.ui.accountCreation.PinVerification
import com.caldador.ui.accountCreation.SignUp
import com.caldador.utils.MyApplication
import retrofit2.Response

class MainActivity : CustomActivity(), IApiCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

        val phoneNumber = MyApplication.getSharedPrefString("phone_number")
        if (phoneNumber.isEmpty()) {
            // The 2000 ms delay keeps the splash visible; finish drops it from the back stack so
            // back does not return to it.
            Handler().postDelayed({
                startActivity(Intent(this, SignUp::class.java))
                finish()
            }, 2000)
        } else {
            val data = HashMap<String, String>()
            data["phone_number"] = phoneNumber
            // The result arrives through onSuccess or onFailure on this activity.
            ApiCall.getInstance()?.getProfile(data, this)
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "GetProfile") {
            // Unchecked cast; it relies on the "GetProfile" type tag always carrying a Response of
            // GetProfileResponse.
            val response = data as Response<GetProfileResponse>
            if (response.isSuccessful) {
                val body = response.body()!!
                if (body.success == "1") {
                    // Saves true only when the server status is exactly "1"; any other value is
                    // stored as false.
                    MyApplication.setSharedPrefBoolean("ActiveStatus", body.data.status == "1")
                    startActivity(Intent(this, PinVerification::class.java))
                } else {
                    // A success flag other than "1" shows the server's message, clears the session
                    // through logout and sends the user to Login.
                    showToast(body.data.msg)
                    logout()
                    startActivity(Intent(this, Login::class.java))
                }
                // Runs for both outcomes of a successful HTTP response, so the splash leaves the
                // back stack. Any other status is handled as a failure.
                finish()
            } else {
                // Non-2xx responses get the generic toast. The splash is not finished here, so the
                // user stays on it.
                onFailure(response.message())
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
