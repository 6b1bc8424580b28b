/*
 * Shows the Starline dashboard with two lists, game rates and games, both filled from replies to
 * network requests sent through ApiCall with this activity as the callback. onSuccess tells the
 * two replies apart by their type string, copies each result into its own field and rebuilds the
 * matching RecyclerView. Pull-to-refresh sends both requests again. Buttons open the bid and
 * winning history screens, and a tap on a game row opens that game's bid screen or chart, or
 * vibrates for a closed game.
 */
package com.caldador.ui.starline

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
import com.caldador.R
import com.caldador.adapter.star.StarGameListAdapter
import com.caldador.adapter.star.StarGameRateListAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityStarDashBinding
import com.caldador.modals.StarPlaceBidModel
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.starLine.GetStarGamesResponse
import com.caldador.response.starLine.StarGameRateResponse
import com.caldador.utils.MyApplication

class StarDash : CustomActivity(), IApiCallback {

    private var gameRateItems = ArrayList<StarGameRateResponse.Result>()
    private var gameItems = ArrayList<GetStarGamesResponse.Result>()

    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    var binding: ActivityStarDashBinding? = null
    var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_dash)

        // Held for the vibration given on a tap on a closed game.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        callApis()
    }

    override fun onStart() {
        super.onStart()

        // The app bar views are looked up here rather than in onCreate, so binding must already be
        // set by onCreate before this runs.
        back = binding?.appBar?.findViewById(R.id.back)
        mainTitle = binding?.appBar?.findViewById(R.id.title)

        mainTitle?.text = "Starline"

        // These ids route back, bid history and winning history taps to onClick below.
        setTouchNClick(back!!.id)
        setTouchNClick(binding!!.bidHistory.id)
        setTouchNClick(binding!!.winningHistory.id)

        binding!!.refreshLayout.setOnRefreshListener {
            // The pull indicator is cleared at once, so the spinner started in callApis is the
            // only sign that the requests are still pending.
            binding!!.refreshLayout.isRefreshing = false
            callApis()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> {
                finish()
            }
            binding?.bidHistory -> {
                startActivity(Intent(this, StarBidHistory::class.java))
            }
            binding?.winningHistory -> {
                startActivity(Intent(this, StarWinningHistory::class.java))
            }
        }
    }

    /**
     * The two requests run independently and share this callback. The single spinner is stopped by
     * whichever reply reaches onSuccess or onFailure first, so the other list may still be
     * loading.
     */
    private fun callApis() {
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getStarGameRate(this)
        ApiCall.getInstance()?.getStarGames(this)
    }

    override fun onSuccess(
        type: String,
        data: Any?,
    ) {
        MyApplication.spinnerStop()
        // Each list is only refilled by a reply whose type matches it, so one request can succeed
        // while the other fails.
        if (type == "GetStarGameRate") {
            data as retrofit2.Response<StarGameRateResponse>
            if (data.isSuccessful) {
                val modal = data.body()!!
                // The list is cleared before it is refilled, so a refresh replaces the rows
                // instead of appending to them.
                gameRateItems.clear()
                for (i in modal.result.indices) {
                    gameRateItems.add(
                        modal.result[i]
                    )
                }
                setRateRV()
            }
        } else if (type == "GetStarGames") {
            data as retrofit2.Response<GetStarGamesResponse>
            if (data.isSuccessful) {
                val modal = data.body()!!
                gameItems.clear()
                for (i in modal.result.indices) {
                    gameItems.add(
                        modal.result[i]
                    )
                }
                setGameRV()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    private fun setRateRV() {
        val adapter = StarGameRateListAdapter(items = gameRateItems, context = this)
        binding!!.starRateRV.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.starRateRV.adapter = adapter
    }

    private fun setGameRV() {
        val adapter: StarGameListAdapter =
            StarGameListAdapter(items = gameItems,
                context = this,
                onClick = object : StarGameListAdapter.OnClickListener {
                    override fun onCLick(pos: Int, type: String) {
                        // The adapter reports "play", "calendar" or "close" for a row. Any other
                        // type string does nothing.
                        when (type) {
                            "play" -> {
                                move(pos)
                            }
                            "calendar" -> {
                                moveChartActivity(pos)
                            }
                            "close" -> {
                                // On API 26 and above this is a 200 ms one-shot effect at the
                                // default amplitude. Older devices use the plain duration call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator?.vibrate(VibrationEffect.createOneShot(200,
                                        VibrationEffect.DEFAULT_AMPLITUDE))
                                } else {
                                    vibrator?.vibrate(200)
                                }
                            }
                        }
                    }

                })
        binding?.starGameRV?.adapter = adapter
    }

    /**
     * pos indexes gameItems, the same list the adapter was built with, so it stays valid until the
     * next refresh replaces that list.
     */
    private fun move(pos: Int) {
        val model = StarPlaceBidModel()
        // Only the game name is set on the model before it travels under the "StarPlaceBidModel"
        // key.
        model.gameName = gameItems[pos].games_name
        startActivity(Intent(this,
            StarGameItem::class.java).putExtra("StarPlaceBidModel", model))
    }

    private fun moveChartActivity(pos: Int) {
        // The "GameName" key must match the key StarGameChartView reads when it starts.
        startActivity(Intent(this,
            StarGameChartView::class.java).putExtra("GameName", gameItems[pos].games_name))
    }
}
