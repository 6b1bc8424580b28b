/*
 * Renders one game per row, showing its name, its open and close times, and a result string built
 * from four fields. Each row also has a play control whose visibility, icon, status text and click
 * meaning depend on a stored flag and on a time check. When the "ActiveStatus" shared preference
 * is false, the play control is hidden. When it is true, MyApplication.check(close_time) returning
 * "yes" marks the row as running, and any other result marks it as closed. Taps are reported
 * through OnClickListener as a position plus one of the type strings "calendar", "play" or
 * "close".
 */
package com.obdavik.adapter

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
import com.obdavik.response.GetGamesResponse
import com.obdavik.utils.MyApplication

class GameListAdapter (
     var items: ArrayList<GetGamesResponse.Result>,
     var context: Context,
     var onClickListener: OnClickListener
)
    : RecyclerView.Adapter<GameListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var calendarView: ImageView = itemView.findViewById(R.id.calendarView)
        var playGame: LinearLayout = itemView.findViewById(R.id.playLayout)
        var gameName: TextView = itemView.findViewById(R.id.gameName)
        var openCloseTime: TextView = itemView.findViewById(R.id.openCloseTime)
        var openCloseResult: TextView = itemView.findViewById(R.id.openCloseResult)

        var playImageView: ImageView = itemView.findViewById(R.id.playImageView)
        var market_status: TextView = itemView.findViewById(R.id.market_status)


    }

    override fun onCreateViewHolder(parent: ViewGroup ,viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.game_item ,parent ,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder ,position: Int) {

        holder.gameName.text = items.get(position).games_name
        holder.openCloseTime.text = "Open " + items.get(position).open_time + " Close " + items.get(position).close_time
        // Open and close digits are joined with no separator. For example, open_pana "123",
        // open_digit "6", close_digit "4" and close_pana "356" give "123-64-356".
        holder.openCloseResult.text = items.get(position).open_pana + "-" + items.get(position).open_digit + items.get(position).close_digit + "-" + items.get(position).close_pana
        // A TextView only runs a marquee ellipsize while it is selected, so these calls let long
        // text scroll if the layout uses marquee.
        holder.openCloseTime.setSelected(true)
        holder.openCloseResult.setSelected(true)
        holder.gameName.setSelected(true)


        // The calendar tap is wired on every row, whether or not the play control is shown.
        holder.calendarView.setOnClickListener {

            onClickListener.onCLick(position ,"calendar")
        }
        if (!(MyApplication.getSharedPrefBoolean("ActiveStatus"))){

            // A GONE view cannot be tapped, so any listener left over from an earlier binding
            // cannot fire.
            holder.playGame.visibility = View.GONE
        }else{

            holder.playGame.visibility = View.VISIBLE

            // This is an exact, case-sensitive match on "yes". Any other return value falls into
            // the closed branch.
            if (MyApplication.check(items.get(position).close_time).equals("yes")){

                holder.playImageView.setImageResource(R.drawable.playyelloo)
                holder.market_status.text = "Bet is running"
                holder.market_status.setTextColor(ContextCompat.getColor(context,R.color.dark_green))

                // Both branches set a listener, so a recycled row never keeps the other state's
                // click action.
                holder.playGame.setOnClickListener {

                    onClickListener.onCLick(position ,"play")
                }

            }else{

                holder.playImageView.setImageResource(R.drawable.pauseimg)
                holder.market_status.text = "Close for today"
                holder.market_status.setTextColor(ContextCompat.getColor(context,R.color.red))
                holder.playGame.setOnClickListener {

                    // The shake runs on the card before the caller is told, so the user sees
                    // feedback even if the caller does nothing.
                    holder.mainLay.startAnimation(AnimationUtils.loadAnimation(context,R.anim.shake_animation))

                    onClickListener.onCLick(position ,"close")
                }
            }

        }




        // This runs on every bind, so rows scrolled back into view slide in again.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnClickListener {
        /**
         * type is "calendar", "play" or "close", matching the three listeners set in
         * onBindViewHolder.
         */
        fun onCLick(position: Int,type : String)


    }
}
