/*
 * Shows star-line games as cards with name, open time, result and a play control. Taps are passed
 * to the OnClickListener given to the constructor as a position and a type string. Each bind reads
 * the item and two values from MyApplication. The stored "ActiveStatus" boolean decides whether
 * the play control appears at all. MyApplication.check on the open time decides whether the card
 * shows the running or the closed state.
 */
package com.obdavik.adapter.star

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.response.starLine.GetStarGamesResponse
import com.obdavik.utils.MyApplication

class StarGameListAdapter(var items: ArrayList<GetStarGamesResponse.Result>,
                      var context: Context, var onClickListener: OnClickListener) : RecyclerView.Adapter<StarGameListAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var calendarView: ImageView = itemView.findViewById(R.id.calendarView)
        var playGame: LinearLayout = itemView.findViewById(R.id.playLayout)
        var gameName: TextView = itemView.findViewById(R.id.gameName)
        var market_status: TextView = itemView.findViewById(R.id.market_status)
        var openCloseTime: TextView = itemView.findViewById(R.id.openCloseTime)
        var openCloseResult: TextView = itemView.findViewById(R.id.openCloseResult)
        var playImageView: ImageView = itemView.findViewById(R.id.playImageView)


    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViews = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_item, parent, false)
        return ViewHolder(itemViews)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.gameName.setText(items[position].games_name)
        holder.openCloseTime.setText("Open "+items[position].open_time)
        // Pana and digit are joined with a hyphen, so pana "123" and digit "6" show as "123-6".
        holder.openCloseResult.setText(items[position].pana+"-"+items[position].digit)
        // TextView marquee scrolling runs only while the view is selected, so all three text views
        // are marked selected.
        holder.openCloseTime.isSelected =true
        holder.openCloseResult.isSelected =true
        holder.gameName.isSelected =true

        holder.calendarView.setOnClickListener {
            onClickListener.onCLick(position, "calendar")

        }
        // If the stored "ActiveStatus" flag is false, the play area is hidden. No market status,
        // icon or play listener is set for this row in that bind.
        if (!MyApplication.getSharedPrefBoolean("ActiveStatus")) {
            holder.playGame.visibility = View.GONE
        } else {
            holder.playGame.visibility = View.VISIBLE

        // Only the exact string "yes" from MyApplication.check counts as running. Any other return
        // value takes the closed branch.
        if (MyApplication.check(items[position].open_time) == "yes") {
            holder.market_status.setText("Bet is running")
            holder.market_status.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
            holder.playImageView.setImageResource(R.drawable.play_icon)
            holder.playGame.setOnClickListener {
                onClickListener.onCLick(position, "play")

            }

        } else {


            holder.playImageView.setImageResource(R.drawable.pauseimg)
            holder.market_status.setText("Close for today")
            holder.market_status.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.playImageView.setImageResource(R.drawable.close_icon)
            // On a closed game, a tap shakes the whole card and still reports the tap with type
            // "close", so the host screen gets it too.
            holder.playGame.setOnClickListener {
                holder.mainLay.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake_animation
                    )
                )
                onClickListener.onCLick(position, "close")
            }

        }
        }

    }

    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * The host screen implements this. Here onBindViewHolder passes only "calendar", "play" or
     * "close" as the type.
     */
    interface OnClickListener {
        fun onCLick(position: Int, type: String)
    }

}
