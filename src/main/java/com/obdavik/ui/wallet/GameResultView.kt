/*
 * Shows the result chart for one game whose name arrives in the launching intent under "GameName".
 * The name becomes the app bar title and also the argument of the chart request sent from
 * onCreate. The spinner runs until onSuccess or onFailure stops it. A successful reply replaces
 * the item list and sets a new ResultChartRVAdapter on the RecyclerView.
 */
package com.obdavik.ui.wallet

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.adapter.ResultChartRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityGameResultViewBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.GetGameChartResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response
import java.util.ArrayList

class GameResultView : CustomActivity(),IApiCallback {

    lateinit var binding : ActivityGameResultViewBinding
    private var back  : ImageView? = null
    private var mainTitle : TextView? = null
    private val items = ArrayList<GetGameChartResponse.Result>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_game_result_view)
        // The request below asserts this value non-null, so whoever starts this screen must supply
        // the "GameName" extra.
        val gameName = intent.getStringExtra("GameName")

        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        mainTitle?.text = gameName

        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getGameChart(gameName = gameName!!,this)
    }

    override fun onStart() {
        super.onStart()
        // back is bound in onCreate, which the activity lifecycle runs before onStart.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when{
            v === back -> finish()
        }
    }

    /**
     * Only the "GetGameChart" tag is handled. An unsuccessful response stops the spinner and
     * leaves the list unchanged.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when(type){
            "GetGameChart" -> {
                if((data as Response<GetGameChartResponse>).isSuccessful){
                    val response = data.body()

                    items.clear()
                    // Copies the reply's rows into the cleared list one by one, so the list
                    // mirrors only the latest reply.
                    for (i in 0 until response!!.result.size){
                        items.add(response.result[i])
                    }
                    setRV()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
        // Logs the failure payload under the "Failure" tag after the toast is shown.
        Log.d("Failure",data.toString())
    }

    private fun setRV(){
        // A fresh adapter is built over the refilled list on every successful reply.
        val adapter = ResultChartRVAdapter(items, this)
        binding.recyclerView.adapter = adapter
    }
}
