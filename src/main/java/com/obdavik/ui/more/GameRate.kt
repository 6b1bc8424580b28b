/*
 * Loads the game rate list from the server as soon as the activity is created and shows it in a
 * vertical RecyclerView. onCreate starts a spinner and calls gameRates with this activity as the
 * callback. onSuccess copies the results into gameRateList and then builds the adapter, while
 * onFailure only stops the spinner and shows a toast.
 */
package com.obdavik.ui.more

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R
import com.obdavik.adapter.GameRateListAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityGameRateBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.GameRateResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response

class GameRate : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityGameRateBinding

    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * This activity owns the list and hands it to each new GameRateListAdapter; every successful
     * response refills it.
     */
    private val gameRateList = ArrayList<GameRateResponse.Result>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_rate)
        init()
        mainTitle?.text = getString(R.string.game_rates)
        apiCall()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        recyclerView = binding.gameRateList
    }

    override fun onStart() {
        super.onStart()
        setTouchNClick(back!!.id)
    }

    private fun apiCall() {
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.gameRates(this)
    }

    /**
     * Builds a fresh adapter and layout manager each time, and is only called after gameRateList
     * has been filled.
     */
    private fun setRV() {
        val adapter = GameRateListAdapter(gameRateList, this)
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.adapter = adapter
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> {
                finish()
            }
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // A response with any other type tag, or one with a non-successful HTTP status, leaves the
        // list and the screen unchanged.
        if (type == "GameRates") {
            val response = data as Response<*>
            if (response.isSuccessful) {
                val model = response.body() as GameRateResponse
                // Clearing first means a response with 3 results leaves exactly 3 entries, rather
                // than those 3 added to any earlier ones.
                gameRateList.clear()
                for (x in model.result) {
                    gameRateList.add(x)
                }
                setRV()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
