/*
 * Lets the user view and change one payment-app number, selected by the integer "type" extra on
 * the launching intent. On create it fetches the profile with the stored phone number, and
 * setLayout picks the title and the profile field that match the type. Submit accepts only a
 * trimmed value of exactly ten characters and sends it through the profile-update call under the
 * key for that type. Replies to both requests come back to onSuccess, which stops the spinner each
 * request started.
 */
package com.caldador.ui.bankAccount

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityManagePaymentNumberBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.GetProfileResponse
import com.caldador.response.UpdateProfileResponse
import com.caldador.utils.MyApplication

import retrofit2.Response

class ManagePaymentNumber : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityManagePaymentNumberBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    // 1 = Paytm, 2 = Google Pay, 3 = PhonePe
    private var type: Int? = null
    var phone: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_payment_number)
        // A missing extra gives 0, which matches no branch in setLayout or updatePaymentNumber.
        type=intent.getIntExtra("type",0)
        init()
        getProfile()

    }

    private fun init() {
        phone = MyApplication.getSharedPrefString("phone_number")
        back = binding.appBar.findViewById(R.id.back)
        mainTitle=binding.appBar.findViewById(R.id.title)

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
        if(binding.number.text.toString().trim().isNotEmpty()){
            // Length is counted after trimming, so " 9876543210 " passes with ten characters.
            if(binding.number.text.toString().trim().length==10){
                updatePaymentNumber()
            }else{
                binding.number.error = "please enter valid number"
            }
        }else{
            binding.number.error = "please enter number"
        }
    }

    private fun updatePaymentNumber()
    {
        // Only phone_number and the single key for this type go into the map, so the update
        // carries just this one number.
        val map = java.util.HashMap<String, String>()
        map["phone_number"] = phone

        // For a type outside 1 to 3 no number key is added, and the request carries phone_number
        // alone.
        when (type)
        {
            1->{
                map["paytm"] = binding.number.text.toString().trim()
            }
            2->{
                map["gpay"] = binding.number.text.toString().trim()

            }
            3->{
                map["phonpe"] = binding.number.text.toString().trim()

            }
        }
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.updateProfile(map, this)
    }

    /**
     * This parameter shadows the type field: here it is the request name, not the payment-app
     * code.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when(type)
        {
            "GetProfile"->{
                data as Response<GetProfileResponse>
                if (data.isSuccessful)
                {
                    val getProfileResponse=data.body()!!
                    // success must equal the string "1"; otherwise the server's message is shown
                    // and the number field stays empty.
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
                    showToast(updateProfileResponse.msg)
                    // The message is shown either way; the screen closes only when success is "1".
                    if(updateProfileResponse.success.equals("1")){
                        this.finish()
                    }
                }
            }
        }

    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    /**
     * Runs only after a successful fetch, so the title keeps the layout's default until the reply
     * arrives; for an unknown type neither the title nor the field is set.
     */
    private fun setLayout(profileResponse: GetProfileResponse) {
        when (type)
        {
            1->{
                mainTitle?.text=this.getString(R.string.paytm)
                // The field read here and the key written on update are spelled differently, for
                // example type 3 reads phonepay but sends phonpe.
                binding.number.setText(profileResponse.data.paytm)

            }
            2->{
                mainTitle?.text=this.getString(R.string.google_pay)
                binding.number.setText(profileResponse.data.googlepay)
            }
            3->{
                mainTitle?.text=this.getString(R.string.phone_pay)
                binding.number.setText(profileResponse.data.phonepay)
            }
        }

    }
}
