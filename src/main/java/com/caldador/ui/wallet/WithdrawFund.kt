/*
 * Lets the user request a withdrawal of points and lists their withdrawal history. onCreate
 * inflates the data-binding layout and finds the app-bar views. onStart fetches history and
 * registers clicks on back and submit. Submit sends the phone number, amount and remark. Both
 * results arrive in onSuccess and are told apart by a type string. A request answered with success
 * "1" triggers another history fetch, and each history result refills items and rebuilds the
 * RecyclerView.
 */
package com.caldador.ui.wallet

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldador.R
import com.caldador.adapter.WithdrawRequestRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityWithdrawFundBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.WithdrawHistoryResponse
import com.caldador.response.WithdrawRequestResponse
import com.caldador.utils.MyApplication
import retrofit2.Response

class WithdrawFund : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityWithdrawFundBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * Owned by this activity and handed to each new adapter, so it must be refilled in place
     * rather than replaced.
     */
    var items: ArrayList<WithdrawHistoryResponse.Result> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_fund)
        init()
        mainTitle?.text = getString(R.string.withdraw_points)
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible, so history is fetched again after
        // returning from another screen.
        apiCall()
        // The !! relies on init having found the back view in onCreate; it throws if the app bar
        // has no such id.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)

    }

    private fun apiCall() {
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getWithdrawRequest(MyApplication.getSharedPrefString("phone_number"), this)
    }

    override fun onClick(v: View) {
        super.onClick(v)

        if (v == back) {
            finish()
        } else if (v == binding.submit) {
            checkValidation()
        }

    }

    private fun checkValidation() {
        // Only emptiness is checked: input of "  " trims to "" and shows the field error instead
        // of calling the API.
        if (binding.point.text.toString().trim().length > 0) {
            var map = HashMap<String, String>()
            map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
            map["amount"] = binding.point.text.toString().trim()
            map["remark"] = binding.remark.text.toString().trim()
            MyApplication.spinnerStart(this)
            ApiCall.getInstance()?.withdrawRequest(map, this)

        } else {
            binding.point.error = "Please enter points"
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        // The spinner is stopped before branching, so it clears whichever call finished.
        MyApplication.spinnerStop()
        if (type == "WithdrawRequest") {
            val response = data as Response<*>
            if (response.isSuccessful) {
                (response.body() as WithdrawRequestResponse?)?.let { showToast(it.msg) }
                val body = response.body() as WithdrawRequestResponse?
                if (body != null) {
                    if (body.success.equals("1")) {
                        apiCall()
                    }

                }
            } else {
                showToast(response.message())
            }
        } else if (type == "WithdrawHistory") {
            val response = data as Response<*>
            if (response.isSuccessful) {
                // Unlike the request branch, this cast is non-nullable, so a successful response
                // with no body throws here.
                val body = response.body() as WithdrawHistoryResponse
                // Clearing first keeps a repeated fetch from duplicating rows already in items.
                items.clear()
                for (i in 0 until body.result.size) {
                    items.add(body.result[i])

                }
                setRV()
            }

        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
        Log.d("Failure", data.toString())
    }

    private fun setRV() {
        // A new adapter and layout manager are attached on every history result rather than
        // notifying an existing adapter.
        val adapter = WithdrawRequestRVAdapter(items, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter
    }
}
