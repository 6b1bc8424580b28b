/*
 * Shows the result chart for one game. The game's name comes from the "GameName" intent extra and
 * is used both as the screen title and as the argument to getGameChart, which is called in
 * onCreate. A successful reply replaces items and attaches a new ResultChartRVAdapter.
 */
package com.caldador.ui.wallet

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.caldador.R
import com.caldador.adapter.ResultChartRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityGameResultViewBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.GetGameChartResponse
import com.caldador.utils.MyApplication

import java.util.ArrayList

import retrofit2.Response

class GameResultView : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityGameResultViewBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    private val items = ArrayList<GetGameChartResponse.Result>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_result_view)
        val gameName = intent.getStringExtra("GameName")
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        mainTitle?.text = gameName
        MyApplication.spinnerStart(this)
        // gameName!! throws when the intent has no "GameName" extra.
        ApiCall.getInstance()?.getGameChart(gameName!!,this)
    }
    override fun onStart() {
        super.onStart()
        // Back is registered in onStart, after onCreate has looked it up.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === back) {
            finish()
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "GetGameChart") {
            val response = data as Response<*>
            if(response.isSuccessful){
                val res = response.body() as GetGameChartResponse
                // Clearing before copying leaves the list holding only the latest response's rows.
                items.clear()
                for (i in res.result.indices) {
                    items.add(res.result[i])
                }
                setRV()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
        // The failure object is logged by its string form under the tag "Failure".
        Log.d("Failure", data.toString())
    }

    /**
     * No layout manager is set here; only the adapter is replaced on each response.
     */
    private fun setRV() {
        val adapter = ResultChartRVAdapter(items, this)
        binding.recyclerView.adapter = adapter
    }
}
