/*
 * Shows four bid-type images in a list and, when one is tapped, records that choice in the bid
 * model received from the launching screen, then opens StarPlaceBid with it. The model arrives as
 * a serializable intent extra and is updated in place, so the game name set by the caller travels
 * on together with the chosen type. init must fill the image list before setRV builds the adapter
 * from it.
 */
package com.obdavik.ui.starline

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.adapter.GameItemRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityStarGameItemBinding
import com.obdavik.modals.StarPlaceBidModel

class StarGameItem : CustomActivity() {
    lateinit var binding: ActivityStarGameItemBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    var starPlaceBidModel: StarPlaceBidModel? = null
    private var gameItemList=ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_game_item)

        init()

        // The launching intent must carry this extra, because the non-nullable cast throws if it
        // is absent.
        starPlaceBidModel=intent.getSerializableExtra("StarPlaceBidModel") as StarPlaceBidModel

        mainTitle?.text=starPlaceBidModel?.gameName

        setRV()
    }

    override fun onStart() {
        super.onStart()
        // back is assigned in init during onCreate, so it is set by now; registering its id routes
        // taps to onClick.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === back) {
            finish()
        }
    }

    private fun init(){
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        // The order of these drawables matters: a tapped image's position is the index that
        // moveActivity maps to a game type.
        gameItemList.add(R.drawable.singledigit2)
        gameItemList.add(R.drawable.single_panna)
        gameItemList.add(R.drawable.doublepanaa)
        gameItemList.add(R.drawable.triplepana)
    }

    private fun setRV(){
       val adapter=GameItemRVAdapter(gameItemList,this,object :GameItemRVAdapter.OnClickListener{
           override fun onCLick(items: ArrayList<Int>, position: Int) {
              moveActivity(position)
           }
       })
        binding.recyclerView.adapter= adapter
    }

    private fun moveActivity(pos: Int){
        // The type number is one-based. Tapping the second image (pos 1) stores 2 and the label
        // "Single Pana".
        starPlaceBidModel?.gameTypeNumber=pos+1

        when(pos){
            0->{
                starPlaceBidModel?.gameType="Single Digit"
            }
            1->{
                starPlaceBidModel?.gameType="Single Pana"
            }
            2->{
                starPlaceBidModel?.gameType="Double Pana"
            }
            3->{
                starPlaceBidModel?.gameType="Triple Pana"
            }

        }

        // The same model instance is forwarded, so the next screen gets the caller's fields plus
        // the type fields set above.
        startActivity(Intent(this, StarPlaceBid::class.java)
                .putExtra("StarPlaceBidModel",starPlaceBidModel))
    }
}
