/*
 * Shows four game-type tiles in a list and, when one is tapped, records the chosen type on the bid
 * model taken from the launching intent and opens StarPlaceBid with that model. onCreate finds the
 * app bar views and fills the drawable list through init, reads the model and shows its game name
 * as the title, then binds the adapter. Taps come back from the adapter's listener into
 * moveActivity.
 */
package com.caldador.ui.starline

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.caldador.R
import com.caldador.adapter.GameItemRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityStarGameItemBinding
import com.caldador.modals.StarPlaceBidModel

class StarGameItem : CustomActivity() {

    lateinit var binding: ActivityStarGameItemBinding
    var starPlaceBidModel: StarPlaceBidModel? = null

    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    private var gameItemList: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_game_item)

        init()

        // The cast is non-null, so starting this screen without a "StarPlaceBidModel" extra throws
        // here. init must run first because it assigns mainTitle.
        starPlaceBidModel = intent.getSerializableExtra("StarPlaceBidModel") as StarPlaceBidModel
        mainTitle?.text = starPlaceBidModel?.gameName

        setRV()
    }

    override fun onStart() {
        super.onStart()
        // back is assigned in init during onCreate, which runs before onStart, so the !! holds.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when(v){
            back -> finish()
        }
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        // The order of these drawables fixes the positions that moveActivity maps to game types.
        gameItemList.add(R.drawable.singledigit2)
        gameItemList.add(R.drawable.singlepanna)
        gameItemList.add(R.drawable.doublepanna)
        gameItemList.add(R.drawable.triplepanna)

    }

    private fun setRV() {
        val adapter = GameItemRVAdapter(gameItemList, this, object :
            GameItemRVAdapter.OnClickListener {
            override fun onCLick(items: ArrayList<Int>, position: Int) {
                moveActivity(position)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun moveActivity(pos: Int) {
        // gameTypeNumber is 1-based. Tapping the third tile (pos 2) gives 3 and "Double Pana". A
        // position outside 0..3 would still set a number but leave gameType unchanged.
        starPlaceBidModel?.gameTypeNumber = pos + 1
        when (pos) {
            0 -> starPlaceBidModel?.gameType = "Single Digit"
            1 -> starPlaceBidModel?.gameType = "Single Pana"
            2 -> starPlaceBidModel?.gameType = "Double Pana"
            3 -> starPlaceBidModel?.gameType = "Triple Pana"
        }
        startActivity(
            Intent(
                this,
                StarPlaceBid::class.java
            ).putExtra("StarPlaceBidModel", starPlaceBidModel)
        )
    }
}
