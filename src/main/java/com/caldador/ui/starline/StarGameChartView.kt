/*
 * Shows the result chart for a single Starline game. The game name arrives in the "GameName"
 * extra, becomes the screen title and is the only argument of the chart request. The reply reaches
 * onSuccess, is copied into items and is shown through a new StarResultChartRVAdapter. The back
 * button closes the screen.
 */
package com.caldador.ui.starline

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.caldador.R
import com.caldador.adapter.star.StarResultChartRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityStarGameChartViewBinding
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.starLine.GetStarGameChartResponse
import com.caldador.utils.MyApplication

class StarGameChartView : CustomActivity(), IApiCallback {
    private val items = ArrayList<GetStarGameChartResponse.Result>()
    lateinit var binding: ActivityStarGameChartViewBinding

    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_game_chart_view)

        // Both the title and the request depend on this extra, and the !! below throws if the
        // activity is started without it.
        val gameName = intent.getStringExtra("GameName")

        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        mainTitle?.text = gameName

        // The spinner is stopped by either onSuccess or onFailure.
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getStarGameChart(game_name = gameName!!, this)
    }

    override fun onStart() {
        super.onStart()
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> {
                finish()
            }
        }
    }

    override fun onSuccess(
        type: String,
        data: Any?,
    ) {
        MyApplication.spinnerStop()
        // A reply with any other type string only stops the spinner.
        if (type == "GetGameChart") {
            data as retrofit2.Response<GetStarGameChartResponse>
            if (data.isSuccessful) {
                val modal = data.body()!!
                // items is cleared first, so a repeated reply replaces the rows instead of
                // doubling them.
                items.clear()
                for (i in modal.result.indices) {
                    items.add(
                        modal.result[i]
                    )
                }
                setRV()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    private fun setRV() {
        val adapter = StarResultChartRVAdapter(items = items, context = this)
        binding.recyclerView.adapter = adapter
    }

}
