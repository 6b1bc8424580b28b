/*
 * Shows seven game types as a list of images, reads a PlaceBidModel from the launching intent and
 * passes it on to PlaceBid once a type is chosen. onCreate binds the layout, collects the app-bar
 * views, fills the image list, reads the model and then builds the adapter. A tap's position is
 * written onto the shared model as both a type name and a 1-based type number. Jodi, Half Sangam
 * and Full Sangam show a snackbar instead of opening PlaceBid when the model's open session status
 * is false.
 */
package com.caldador.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.caldador.R
import com.caldador.adapter.GameItemRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityGameItemBinding
import com.caldador.modals.PlaceBidModel

class GameItem : CustomActivity() {

    lateinit var binding: ActivityGameItemBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    private val gameItemList = ArrayList<Int>()
    var placeBidModel: PlaceBidModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        init()

        // The non-null cast means a missing extra throws here, before the title and list are set.
        placeBidModel = intent.getSerializableExtra("PlaceBidModel") as PlaceBidModel
        mainTitle?.text = placeBidModel?.gameName
        setRV()
    }

    private fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_item)
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        // Insertion order is the position contract with moveActivity: index 0 is Single Digit
        // through index 6 for Full Sangam, so reordering these lines mislabels the bid.
        gameItemList.add(R.drawable.singledigit2)
        gameItemList.add(R.drawable.jodi)
        gameItemList.add(R.drawable.single_panna)
        gameItemList.add(R.drawable.doublepanaa)
        gameItemList.add(R.drawable.triplepana)
        gameItemList.add(R.drawable.halfsangammm)
        gameItemList.add(R.drawable.fulsangamm)
    }

    private fun setRV() {
        val adapter = GameItemRVAdapter(gameItemList, this, object : GameItemRVAdapter.OnClickListener {
            override fun onCLick(items: ArrayList<Int>, position: Int) {
                moveActivity(position)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun moveActivity(pos: Int) {
        // Stored before the type name; for example, a tap on position 2 gives gameTypeNumber 3 and
        // gameType "Single Pana".
        placeBidModel?.gameTypeNumber = pos + 1
        when (pos) {
            0 -> placeBidModel?.gameType = "Single Digit"
            1 -> placeBidModel?.gameType = "Jodi"
            2 -> placeBidModel?.gameType = "Single Pana"
            3 -> placeBidModel?.gameType = "Double Pana"
            4 -> placeBidModel?.gameType = "Triple Pana"
            5 -> placeBidModel?.gameType = "Half Sangam"
            6 -> placeBidModel?.gameType = "Full Sangam"
        }

        // Jodi, Half Sangam and Full Sangam can only be played while the open session is running
        if (placeBidModel == null || placeBidModel?.openSessionStatus!! || (pos != 1 && pos != 5 && pos != 6)) {
            startActivity(Intent(this, PlaceBid::class.java)
                .putExtra("PlaceBidModel", placeBidModel))
        } else {
            showSnackBar(when (pos) {
                1 -> "Open session is completed. You can't place bid on Jodi Digit"
                5 -> "Open session is completed. You can't place bid on Half Sangam"
                6 -> "Open session is completed. You can't place bid on Full Sangam"
                else -> "Open session is completed. You can't place bid on "
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, so back must already have been found by init during onCreate.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // Compares view instances, so only the app-bar back button closes the screen.
            back -> finish()
        }
    }

}
