/*
 * Lets a signed-in user change their password by sending the phone number, old password and new
 * password to the server. onCreate inflates the layout and caches the input fields and the saved
 * login data. onStart fills in the phone number and wires the submit button. A tap on submit runs
 * validation, which starts a spinner and sends the request with this activity as the callback.
 * onSuccess or onFailure then stops the spinner and reports the outcome, closing the screen only
 * when the server returns a success flag of "1".
 */
package com.obdavik.ui.accountCreation

import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.databinding.DataBindingUtil

import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityForgotPasswordBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.ChangePasswordResponse
import com.obdavik.response.LoginResponse
import com.obdavik.utils.MyApplication
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Response

class ForgotPassword : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityForgotPasswordBinding
    var mobile: TextInputEditText? = null
    var oldPassword: TextInputEditText? = null
    var password: TextInputEditText? = null
    var confirmPassword: TextInputEditText? = null
    /**
     * Saved login data, read once in inIt and used only to fill in the mobile field.
     */
    var loginResponse : LoginResponse?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        inIt()
    }

    private fun inIt(){
        mobile = binding.mobile
        oldPassword = binding.oldPassword
        password = binding.password
        confirmPassword = binding.confirmPassword
        loginResponse = MyApplication.getLoginData(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen replaces whatever is in the mobile
        // field with the saved number.
        loginResponse?.data?.phone_number?.let { mobile?.text = toEditable(it) }
        setTouchNClick(binding.submit.id)
    }

    private fun toEditable(text: String): Editable {
        return Editable.Factory.getInstance().newEditable(text)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if(v == binding.submit){
            fieldValidationCheck()
        }
    }

    /**
     * Fields are checked in this order and only the first empty one gets an error; trim makes
     * whitespace-only input count as empty, and the match also uses trimmed text, so "abc " equals
     * "abc".
     */
    private fun fieldValidationCheck(){
        if (mobile?.text.toString().trim().isNotEmpty()){
            if (oldPassword?.text.toString().trim().isNotEmpty()){
                if (password?.text.toString().trim().isNotEmpty()){
                    if (confirmPassword?.text.toString().trim().isNotEmpty()){
                        if (password?.text.toString().trim() == confirmPassword?.text.toString().trim()){
                            callForgotApi()
                        }else{
                            showToast("password mismatch")
                        }
                    }else{
                        confirmPassword?.error = "Please enter confirm password"
                    }
                }else{
                    password?.error = "Please enter new password"
                }
            }else{
                oldPassword?.error = "Please enter old password"
            }
        }else{
            mobile?.error = "Please enter mobile number"
        }
    }

    /**
     * Values are trimmed the same way as in validation; the spinner started here is stopped by
     * both callbacks.
     */
    private fun callForgotApi(){
        val map = HashMap<String, String>()
        map["phone_number"] = mobile?.text.toString().trim()
        map["old_password"] = oldPassword?.text.toString().trim()
        map["new_password"] = password?.text.toString().trim()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.forgotPassword(map,this)

    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // Callbacks for any other type are ignored, though the spinner has already been stopped.
        if(type.equals("ForgotPassword")){
            data as Response<ChangePasswordResponse>
            // A non-2xx response shows nothing to the user.
            if (data.isSuccessful){
                val forgotResponse = data.body()!!
                showToast(forgotResponse.msg)
                // The server's msg is shown either way; only the string "1" closes the screen.
                if (forgotResponse.success.equals("1")){
                    finish()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
