/*
 * Shows the user's bank details and lets them edit and save them. On create it binds the layout,
 * wires up clicks and fetches the profile using the stored phone number; the reply arrives in
 * onSuccess, which fills the form. Submit runs validation, and only a fully filled form with
 * matching account numbers is sent as an update; a successful update closes the screen. Each
 * request starts the shared spinner and each callback stops it, so every request is expected to
 * end in onSuccess or onFailure.
 */
package com.caldador.ui.bankAccount

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityManageBankDetailsBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.GetProfileResponse
import com.caldador.response.UpdateProfileResponse
import com.caldador.utils.MyApplication

import retrofit2.Response

/**
 * Acts as its own IApiCallback, so the profile fetch and the update both reply to onSuccess, told
 * apart by the type string.
 */
class ManageBankDetails : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityManageBankDetailsBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * Loaded from shared preferences in init and sent as phone_number in both requests; it stays
     * empty until init runs.
     */
    var phone: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_bank_details)
        // init must run before getProfile, because it loads phone, which the request map uses.
        init()
        mainTitle?.text=this.getString(R.string.manage_bank_details)
        getProfile()

    }

    private fun init() {
        phone = MyApplication.getSharedPrefString("phone_number")
        back = binding.appBar.findViewById(R.id.back)
        mainTitle=binding.appBar.findViewById(R.id.title)

        // setTouchNClick registers views by id, while onClick compares the clicked view itself
        // against back and submit.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    private fun getProfile()
    {
        val map = HashMap<String, String>()
        map["phone_number"] = phone
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getProfile(map, this)
    }

    private fun setLayout(getProfileResponse: GetProfileResponse) {
        binding.name.setText(getProfileResponse.data.holdername)
        binding.accountNumber.setText(getProfileResponse.data.accountnumber)
        // The confirm field gets the same stored number, so an unedited form passes the match
        // check in checkValidation.
        binding.confirmAccountNumber.setText(getProfileResponse.data.accountnumber)
        binding.ifsc.setText(getProfileResponse.data.ifsc)
        binding.bankName.setText(getProfileResponse.data.bankname)
        binding.bankAddress.setText(getProfileResponse.data.bankaddress)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> finish()
            binding.submit -> {
                checkValidation()
            }
        }
    }

    private fun checkValidation() {
        // Fields are checked top to bottom and the first blank one stops the chain, so only that
        // field shows an error; with both name and IFSC blank, only the name error appears.
        // Because of trim, input that is only spaces counts as blank.
        if(binding.name.text.toString().trim().isNotEmpty()){
            if(binding.accountNumber.text.toString().trim().isNotEmpty()){
                if(binding.confirmAccountNumber.text.toString().trim().isNotEmpty()){
                    if(binding.ifsc.text.toString().trim().isNotEmpty()){
                        if(binding.bankName.text.toString().trim().isNotEmpty()){
                            if(binding.bankAddress.text.toString().trim().isNotEmpty()) {
                                // Both values are compared after trimming, so "123 " and "123"
                                // match.
                                if (binding.accountNumber.text.toString().trim()==binding.confirmAccountNumber.text.toString().trim()){
                                    updateProfile()
                                }else{
                                    showToast("account number miss match")
                                }
                            }else{
                                binding.bankAddress.error = "please enter bank address"
                            }
                        }else{
                            binding.bankName.error = "please enter bank name"
                        }
                    }else{
                        binding.ifsc.error = "please enter ifsc code"
                    }
                }else{
                    binding.confirmAccountNumber.error = "please enter confirm account number"
                }
            }else{
                binding.accountNumber.error = "please enter account number"
            }
        }else{
            binding.name.error = "please enter name"
        }
    }

    private fun updateProfile()
    {
        // The confirm field is not sent; it exists only for the equality check. Values are trimmed
        // the same way as in validation.
        val map = HashMap<String, String>()
        map["phone_number"] = phone
        map["account_holder"] = binding.name.text.toString().trim()
        map["account_number"] = binding.accountNumber.text.toString().trim()
        map["ifsc_code"] = binding.ifsc.text.toString().trim()
        map["bank_name"] = binding.bankName.text.toString().trim()
        map["bank_address"] = binding.bankAddress.text.toString().trim()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.updateProfile(map, this)
    }

    /**
     * The spinner is stopped first, so it closes even when the server reports success other than
     * "1".
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when(type)
        {
            "GetProfile"->{
                // The type string decides which response class data is cast to.
                data as Response<GetProfileResponse>
                if (data.isSuccessful)
                {
                    val getProfileResponse=data.body()!!
                    // success must equal the string "1"; any other value shows the server's
                    // message and leaves the form empty.
                    if(getProfileResponse.success.equals("1")){
                        setLayout(getProfileResponse)
                    }else{
                        showToast(getProfileResponse.data.msg)
                    }
                }
            }

            "UpdateProfile"->{
                data as Response<UpdateProfileResponse>
                if (data.isSuccessful)
                {
                    val updateProfileResponse=data.body()!!
                    // The message is shown whatever the outcome, but the screen closes only when
                    // success is "1", so the user can correct the form and submit again.
                    showToast(updateProfileResponse.msg)
                    if(updateProfileResponse.success.equals("1")){
                        this.finish()
                    }
                }
            }
        }

    }

    /**
     * Failed calls end here with a fixed message; the form keeps what the user typed.
     */
    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
