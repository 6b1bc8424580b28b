/*
 * Shows the result chart for one starline game, whose name arrives in the "GameName" intent extra.
 * The name titles the screen and is sent in the chart request as soon as the activity is created.
 * A successful "GetGameChart" response refills items and attaches a new adapter, while a failure
 * shows a toast; either callback stops the spinner started before the request.
 */
package com.obdavik.ui.starline

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.adapter.star.StarResultChartRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityStarGameChartViewBinding
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.starLine.GetStarGameChartResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response
import java.util.ArrayList

class StarGameChartView : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityStarGameChartViewBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    /**
     * A val, so the same list object is kept and only its contents change between responses.
     */
    private val items = ArrayList<GetStarGameChartResponse.Result>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_game_chart_view)

        // Read once here; the !! on the request below throws if the extra is absent.
        val gameName = intent.getStringExtra("GameName")
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        mainTitle?.text = gameName

        MyApplication.spinnerStart(this@StarGameChartView)
        // This activity is passed as the callback, so the response comes back through onSuccess or
        // onFailure.
        ApiCall.getInstance()?.getStarGameChart(gameName!!, this)
    }

    override fun onStart() {
        super.onStart()
        // back is assigned in onCreate, which runs before onStart, so the !! holds as long as the
        // app bar has that view.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> finish()
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when {
            // Other types only stop the spinner; a non-successful response leaves the list
            // unchanged.
            type.equals("GetGameChart") -> {
                val response: Response<GetStarGameChartResponse> =
                    data as Response<GetStarGameChartResponse>
                if (response.isSuccessful) {
                    // The body is assumed non-null for a successful response; the !! throws
                    // otherwise.
                    val data = response.body()!!
                    items.clear()
                    for (i in data.result.indices) {
                        this.items.add(data.result[i])
                    }
                    setRV()

                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()

        showToast("Something went wrong please try again later!")
    }

    private fun setRV() {
        val adapter = StarResultChartRVAdapter(items, this@StarGameChartView)
        // A new adapter is set on each load; no layout manager is set in code here.
        binding.recyclerView.adapter = adapter
    }
}
