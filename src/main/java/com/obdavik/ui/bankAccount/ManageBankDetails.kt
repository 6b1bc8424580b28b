/*
 * Lets the user view and edit the bank account details tied to the phone number kept in shared
 * preferences. On creation the activity loads the stored profile and fills the form with it. The
 * submit button runs validation, which sends the trimmed fields back through the same API client.
 * Both requests report to onSuccess, which tells them apart by the type strings "GetProfile" and
 * "UpdateProfile" and stops the spinner started before each call. A successful update closes the
 * screen.
 */
package com.obdavik.ui.bankAccount

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityManageBankDetailsBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.GetProfileResponse
import com.obdavik.response.UpdateProfileResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response

class ManageBankDetails : CustomActivity(), IApiCallback {
    /**
     * Assigned in onCreate before init runs, because init and every handler read their views from
     * it.
     */
    lateinit var binding: ActivityManageBankDetailsBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * Loaded from shared preferences in init and sent under "phone_number" as the key that
     * identifies the profile in both requests.
     */
    var phone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_bank_details)
        init()
        mainTitle?.text = getString(R.string.manage_bank_details)
        // Runs after init so that phone is already loaded when the request map is built.
        getProfile()
    }

    private fun init() {
        phone = MyApplication.getSharedPrefString("phone_number")
        // Back and title live inside the included app bar, so they are looked up there rather than
        // through generated binding fields.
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

    private fun setLayout(getProfileResponse: GetProfileResponse) {
        binding.name.setText(getProfileResponse.data.holdername)
        binding.accountNumber.setText(getProfileResponse.data.accountnumber)
        // Both account fields get the stored number, so submitting an untouched form passes the
        // match check in checkValidation.
        binding.confirmAccountNumber.setText(getProfileResponse.data.accountnumber)
        binding.ifsc.setText(getProfileResponse.data.ifsc)
        binding.bankName.setText(getProfileResponse.data.bankname)
        binding.bankAddress.setText(getProfileResponse.data.bankaddress)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Views are compared by reference against the stored back view and the binding's submit
        // button.
        if (v == back) {
            finish()
        } else if (v == binding.submit) {
            checkValidation()
        }
    }

    /**
     * Fields are checked from top to bottom, and only the first blank one gets an error. For
     * example, if both the IFSC and the bank name are blank, only the IFSC error shows. The two
     * account numbers are compared only once all six fields are non-blank, and the comparison uses
     * trimmed text, so "123 " matches "123".
     */
    private fun checkValidation() {
        if (binding.name.getText().toString().trim().length > 0) {
            if (binding.accountNumber.getText().toString().trim()
                    .length > 0) {
                if (binding.confirmAccountNumber.getText().toString()
                        .trim().length > 0
                ) {
                    if (binding.ifsc.getText().toString().trim()
                            .length > 0) {
                        if (binding.bankName.getText().toString()
                                .trim().length > 0
                        ) {
                            if (binding.bankAddress.getText().toString()
                                    .trim().length > 0
                            ) {
                                if (binding.accountNumber.getText().toString()
                                        .trim() == binding.confirmAccountNumber.getText()
                                        .toString().trim()
                                ) {
                                    updateProfile()
                                } else {
                                    showToast("account number miss match")
                                }
                            } else {
                                binding.bankAddress.setError("please enter bank address")
                            }
                        } else {
                            binding.bankName.setError("please enter bank name")
                        }
                    } else {
                        binding.ifsc.setError("please enter ifsc code")
                    }
                } else {
                    binding.confirmAccountNumber.setError("please enter confirm account number")
                }
            } else {
                binding.accountNumber.setError("please enter account number")
            }
        } else {
            binding.name.setError("please enter name")
        }
    }

    /**
     * The confirm field is not sent; it exists only for the match check before this call.
     */
    private fun updateProfile() {
        val map = HashMap<String, String?>()
        map["phone_number"] = phone
        map["account_holder"] = binding.name.getText().toString().trim()
        map["account_number"] = binding.accountNumber.getText().toString().trim()
        map["ifsc_code"] = binding.ifsc.getText().toString().trim()
        map["bank_name"] = binding.bankName.getText().toString().trim()
        map["bank_address"] = binding.bankAddress.getText().toString().trim()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.updateProfile(map, this)
    }

    /**
     * The spinner is stopped before the type check. If the HTTP response is not successful,
     * nothing else happens and the form keeps whatever it showed.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "GetProfile") {
            val response = data as Response<GetProfileResponse>
            if (response.isSuccessful) {
                val getProfileResponse = response.body()
                // When success is not "1", the server's message is shown and the fields stay
                // empty.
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
                // The server message is shown in both outcomes, but the screen closes only on "1",
                // which leaves the entered data in place for correction.
                showToast(updateProfileResponse!!.msg)
                if (updateProfileResponse.success == "1") {
                    finish()
                }
            }
        }
    }

    /**
     * On a failed call the screen stays open with its input intact, so the user can submit again.
     */
    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
