/*
 * Loads the game rates from the server and lists them vertically. onCreate binds the layout and
 * finds the app-bar views and the RecyclerView, then apiCall starts the spinner and requests the
 * rates, with this activity as the callback. On a successful "GameRates" response, onSuccess
 * copies the results into gameRateList and setRV attaches an adapter over that list; a failure
 * shows a toast instead. The back arrow is the only view registered for clicks.
 */
package com.caldador.ui.more

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.R
import com.caldador.adapter.GameRateListAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityGameRateBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.GameRateResponse
import com.caldador.utils.MyApplication
import retrofit2.Response

class GameRate : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityGameRateBinding
    private var mainTitle: TextView? = null
    private var back: ImageView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Owned by this activity and handed to the adapter. It is refilled in place, so the adapter
     * always reads the same list object.
     */
    private var gameRateList = ArrayList<GameRateResponse.Result>()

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
     * Builds a new adapter and a new layout manager on each successful load instead of notifying
     * an existing adapter.
     */
    private fun setRV() {
        val adapter = GameRateListAdapter(gameRateList, this)
        recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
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


    /**
     * The list is cleared before copying, so a repeated response cannot duplicate rows: five
     * results delivered twice still leave five. The spinner stops for any callback type.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if(type == "GameRates"){
        val response = data as Response<*>
        if (response.isSuccessful) {
            val data = response.body()!!
            gameRateList.clear()
            for (i in (data as GameRateResponse).result){
                gameRateList.add(i)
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
