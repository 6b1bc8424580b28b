/*
 * Shows the list of seven game types and sends a tap on to the bid screen. onCreate reads the
 * PlaceBidModel passed in the Intent, puts its game name in the app bar title and fills the
 * RecyclerView with the type images. The tapped position picks the game type, and moveActivity
 * writes it into the shared model before forwarding that model to PlaceBid. When the model's open
 * session is closed, Jodi, Half Sangam and Full Sangam are refused with a snackbar instead.
 */
package com.obdavik.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.adapter.GameItemRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityGameItemBinding
import com.obdavik.modals.PlaceBidModel

class GameItem : CustomActivity() {
    lateinit var binding: ActivityGameItemBinding
    /**
     * Image resources in tap order; each index matches a game type in moveActivity, so reordering
     * one means reordering the other.
     */
    private var gameItemList = ArrayList<Int>()
    var placeBidModel: PlaceBidModel? = null
    private var back: ImageView?=null
    private var mainTitle: TextView?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_item)
        // init must run first: it looks up mainTitle, which is set two lines below.
        init()
        // The launching Intent must carry a PlaceBidModel under this key; the non-null cast throws
        // if it is missing.
        placeBidModel = intent.getSerializableExtra("PlaceBidModel") as PlaceBidModel
        mainTitle?.text = placeBidModel!!.gameName
        setRV()
    }

    private fun init() {
        back=binding.appBar.findViewById(R.id.back)
        mainTitle=binding.appBar.findViewById(R.id.title)

        gameItemList.add(R.drawable.singledigit2)
        gameItemList.add(R.drawable.jodi)
        gameItemList.add(R.drawable.single_panna)
        gameItemList.add(R.drawable.doublepanaa)
        gameItemList.add(R.drawable.triplepana)
        gameItemList.add(R.drawable.halfsangammm)
        gameItemList.add(R.drawable.fulsangamm)

    }

    private fun setRV() {
        var adapter = GameItemRVAdapter(gameItemList, this, object : GameItemRVAdapter.OnClickListener {
            override fun onCLick(items: ArrayList<Int>, position: Int) {
                moveActivity(position)

            }

        })
        binding.recyclerView.adapter = adapter
    }

    private fun moveActivity(pos: Int) {
        // Numbering is one-based: tapping Jodi at position 1 stores gameTypeNumber 2.
        placeBidModel?.gameTypeNumber = pos + 1
        when (pos) {
            0 -> {
                placeBidModel?.gameType = "Single Digit"
            }
            1 -> {
                placeBidModel?.gameType = "Jodi"
            }
            2 -> {
                placeBidModel?.gameType = "Single Pana"
            }
            3 -> {
                placeBidModel?.gameType = "Double Pana"
            }
            4 -> {
                placeBidModel?.gameType = "Triple Pana"
            }
            5 -> {
                placeBidModel?.gameType = "Half Sangam"
            }
            6 -> {
                placeBidModel?.gameType = "Full Sangam"
            }

        }
        // With the open session closed, only positions 1, 5 and 6 are blocked; the other types
        // still open PlaceBid.
        if (placeBidModel != null && !placeBidModel!!.openSessionStatus) {
            val title = when (pos) {
                1 -> {
                    "Open session is completed. You can't place bid on Jodi Digit"
                }
                5 -> {
                    "Open session is completed. You can't place bid on Half Sangam"
                }
                6 -> {
                    "Open session is completed. You can't place bid on Full Sangam"
                }
                else -> {
                    "Open session is completed. You can't place bid on "
                }
            }
            when (pos) {
                1, 5, 6 -> {
                    showSnackBar(title)
                }
                else -> {
                    startActivity(
                        Intent(
                            this,
                            PlaceBid::class.java
                        ).putExtra("PlaceBidModel", placeBidModel)
                    )
                }
            }

        } else {
            // The same model instance is reused on every tap, so the gameType and gameTypeNumber
            // sent here are the ones set by this tap.
            startActivity(Intent(this, PlaceBid::class.java).putExtra("PlaceBidModel", placeBidModel))
        }

    }
    override fun onStart() {
        super.onStart()
        // back is assigned in init during onCreate, which runs before onStart, so the non-null
        // assertion holds.
        setTouchNClick(back!!.id)
    }
    override fun onClick(v: View) {
        super.onClick(v)
        // Matches by view identity, so only the app bar's back view closes the screen.
        when(v){
            back->{
                finish()
            }
        }
    }
}
