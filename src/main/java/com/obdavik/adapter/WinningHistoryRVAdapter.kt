/*
 * Shows winning history entries as cards with the date, the game name and type, the session, and
 * the bid and win points. It also builds a list of digit and panna labels that leaves out any
 * field whose value is the text "N/A".
 */
package com.obdavik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.response.WinningHistoryResponse

class WinningHistoryRVAdapter(
    var items: ArrayList<WinningHistoryResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<WinningHistoryRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var gameNameType: TextView = itemView.findViewById(R.id.gameNameType)
        var session: TextView = itemView.findViewById(R.id.session)
        var point: TextView = itemView.findViewById(R.id.points)
        var dijit: TextView = itemView.findViewById(R.id.dijit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.history_rv_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = items[position]

        holder.dateTime.text = result.date
        holder.gameNameType.text = result.game_name + " / " + result.game_type
        holder.session.text = "Session : ${result.session}"
        // Bid and win points are shown on two lines in the same view.
        holder.point.text =
            "Bid Points : ${result.points_action}\nWin Points : ${result.winning_points}"

        // Each included field adds one labelled line. The close panna adds no newline because it
        // is always the last line.
        var data = ""
        if (result.open_digit != "N/A") {
            data += "OpenDigit:" + result.open_digit + "\n"
        }

        if (result.open_pana != "N/A") {
            data += "OpenPanna:" + result.open_pana + "\n"
        }

        if (result.close_digit != "N/A") {
            data += "CloseDigit:" + result.close_digit + "\n"
        }

        if (result.close_pana != "N/A") {
            data += "ClosePanna:" + result.close_pana + ""
        }
        // When the close panna is skipped, a trailing newline is left over, so it is removed. For
        // example, an open digit of "5" with every other field "N/A" becomes "OpenDigit:5\n",
        // which is trimmed to "OpenDigit:5". If all four fields are skipped, the text stays empty.
        if (data.endsWith("\n")) {
            data = data.substring(0, data.length - 1)
        }
        holder.dijit.text = data
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
