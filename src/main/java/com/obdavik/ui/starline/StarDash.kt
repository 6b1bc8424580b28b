/*
 * Starline dashboard: it loads game rates and the game list, each into its own RecyclerView, and
 * routes taps on a game to bid placement, a result chart, or a short vibration when the game is
 * closed. Both requests start from callApis, on create and on pull-to-refresh. Each response type
 * is handled separately in onSuccess, so either list can update on its own. One spinner covers
 * both requests, and the first callback to arrive stops it. The bid and winning history buttons
 * open their own activities.
 */
package com.obdavik.ui.starline

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R
import com.obdavik.adapter.star.StarGameListAdapter
import com.obdavik.adapter.star.StarGameRateListAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityStarDashBinding
import com.obdavik.modals.StarPlaceBidModel
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.starLine.GetStarGamesResponse
import com.obdavik.response.starLine.StarGameRateResponse
import com.obdavik.utils.MyApplication
import retrofit2.Response
import java.util.ArrayList

class StarDash : CustomActivity(), IApiCallback {

    /**
     * Nullable and reached through ?. or !!; it is set in onCreate before anything else reads it.
     */
    var binding: ActivityStarDashBinding? = null
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    private var gameRateItems = ArrayList<StarGameRateResponse.Result>()
    private var gameItems = ArrayList<GetStarGamesResponse.Result>()
    /**
     * Fetched once in onCreate and used only for the closed-game tap.
     */
    var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_dash)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        callApis()


    }

    override fun onStart() {
        super.onStart()
        // View lookups and click registration happen in onStart, so they repeat whenever the
        // activity is shown again.
        back = binding?.appBar?.findViewById(R.id.back)
        mainTitle = binding?.appBar?.findViewById(R.id.title)
        mainTitle?.text = "Starline"

        setTouchNClick(back!!.id)
        setTouchNClick(binding?.bidHistory!!.id)
        setTouchNClick(binding?.winningHistory!!.id)
        binding!!.refreshLayout.setOnRefreshListener {
            // Hides the pull indicator at once; loading is shown by the spinner that callApis
            // starts.
            binding!!.refreshLayout.isRefreshing = false
            callApis()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> finish()
            binding?.bidHistory -> startActivity(Intent(this, StarBidHistory::class.java))
            binding?.winningHistory -> startActivity(Intent(this, StarWinningHistory::class.java))
        }
    }

    /**
     * Both calls report to this same callback, and their results are told apart by type in
     * onSuccess.
     */
    private fun callApis() {
        MyApplication.spinnerStart(this)

        ApiCall.getInstance()?.getStarGameRate(this)
        ApiCall.getInstance()?.getStarGames(this)
    }

    override fun onSuccess(type: String, data: Any?) {
        // Stopped by whichever response comes first, so the spinner can close while the other
        // request is still pending.
        MyApplication.spinnerStop()

        when {
            type.equals("GetStarGameRate") -> {
                val response: Response<StarGameRateResponse> =
                    data as Response<StarGameRateResponse>
                // A non-successful response leaves the previous rates on screen.
                if (response.isSuccessful) {
                    val data = response.body()!!
                    gameRateItems.clear()
                    for (i in data.result.indices) {
                        this.gameRateItems.add(data.result[i])
                    }
                    // Rebuilds the rates list from the refilled gameRateItems.
                    setRateRV()
                }
            }
            type.equals("GetStarGames") -> {
                val response: Response<GetStarGamesResponse> =
                    data as Response<GetStarGamesResponse>
                if (response.isSuccessful) {
                    val data = response.body()!!
                    gameItems.clear()
                    for (i in data.result.indices) {
                        this.gameItems.add(data.result[i])
                    }
                    // gameItems must be filled before setGameRV, because click positions index
                    // into it.
                    setGameRV()


                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()

        showToast("Something went wrong please try again later!")
    }

    private fun setRateRV() {
        // A new adapter is built on each load rather than updating the existing one.
        val adapter = StarGameRateListAdapter(gameRateItems, this@StarDash)
        // The rates list gets a vertical layout manager in code; the games list below sets none in
        // code.
        binding?.starRateRV!!.apply {
            layoutManager =
                LinearLayoutManager(
                    this@StarDash,
                    RecyclerView.VERTICAL,
                    false
                )
            this.adapter = adapter
        }
    }

    private fun setGameRV() {
        val adapter =
            StarGameListAdapter(gameItems, this@StarDash, object : StarGameListAdapter.OnClickListener {
                // position indexes gameItems and type picks the action; any other type does
                // nothing.
                override fun onCLick(position: Int, type: String) {

                    when (type) {
                        "close" -> {
                            // closed game: vibrate for 200 milliseconds
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator?.vibrate(200)
                            }
                        }
                        "play" -> {
                            move(position)
                        }
                        "calendar" -> moveChartActivity(position)
                    }
                }
            })
        binding?.starGameRV?.adapter = adapter
    }

    private fun move(pos: Int) {
        val model = StarPlaceBidModel()
        // Only gameName is filled; StarGameItem receives the model under the "StarPlaceBidModel"
        // extra key.
        model.gameName = gameItems[pos].games_name
        startActivity(
            Intent(this@StarDash, StarGameItem::class.java).putExtra("StarPlaceBidModel", model)
        )
    }

    private fun moveChartActivity(pos: Int) {
        // The "GameName" key must match the one StarGameChartView reads.
        startActivity(
            Intent(this@StarDash, StarGameChartView::class.java).putExtra(
                "GameName",
                gameItems[pos].games_name
            )
        )
    }
}
