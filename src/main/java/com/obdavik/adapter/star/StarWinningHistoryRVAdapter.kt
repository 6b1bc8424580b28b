/*
 * Shows winning-history rows in a RecyclerView, inflated from history_rv_item, with views looked
 * up once in the ViewHolder. onBindViewHolder writes the item at the bound position into the row.
 * It joins game name and type with a slash and puts bid and win points on two lines. It also
 * builds a digit text that leaves out any field equal to "N/A". Session is hidden on every bind,
 * and mainLay is looked up but never set here.
 */
package com.obdavik.adapter.star

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.response.starLine.StarWinningHistoryResponse

class StarWinningHistoryRVAdapter(
    var items: ArrayList<StarWinningHistoryResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<StarWinningHistoryRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var gameNameType: TextView = itemView.findViewById(R.id.gameNameType)
        var session: TextView = itemView.findViewById(R.id.session)
        var point: TextView = itemView.findViewById(R.id.points)
        var dijit: TextView = itemView.findViewById(R.id.dijit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.history_rv_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = items[position]
        holder.dateTime.text = result.date
        holder.gameNameType.text = "${result.game_name} / ${result.game_type}"
        holder.point.text = "Bid Points : ${result.points_action}\nWin Points : ${result.winning_points}"
        // Example: open_digit "5" with open_pana "N/A" gives "Digit : 5\n", which is trimmed below
        // to "Digit : 5". If both fields are "N/A", the text is empty.
        var dijit:String = ""
        if (result.open_digit!="N/A"){
            dijit += "Digit : ${result.open_digit}\n"
        }
        if (result.open_pana!="N/A"){
            dijit += "Pana : ${result.open_pana}\n"
        }

        // Drops only the final newline, so with both fields present the text is exactly two lines
        // with no trailing blank line.
        if (dijit.endsWith("\n")) {
            dijit = dijit.substring(0, dijit.length - 1)
        }
        holder.dijit.text = dijit

        holder.session.visibility = View.GONE

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
