/*
 * Shows one past bid per row, with its date, game name and type, session and points. A final block
 * lists only those of the four digit and pana fields whose value is not "NA". onBindViewHolder
 * builds that block in a fixed order: open digit, open panna, close digit, close panna, one per
 * line. It then trims one trailing newline so the text never ends on a blank line.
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
import com.obdavik.response.BidHistoryResponse

class HistoryRVAdapter (
     var items: ArrayList<BidHistoryResponse.Result>,
     var context: Context
)
    : RecyclerView.Adapter<HistoryRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var gameNameType: TextView = itemView.findViewById(R.id.gameNameType)
        var session: TextView = itemView.findViewById(R.id.session)
        var point: TextView = itemView.findViewById(R.id.points)
        var dijit: TextView = itemView.findViewById(R.id.dijit)

    }

    override fun onCreateViewHolder(parent: ViewGroup ,viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_rv_item ,parent ,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder ,position: Int) {

        holder.dateTime.text = items.get(position).date
        holder.gameNameType.text = items.get(position).game_name + " / " + items.get(position).game_type
        holder.session.text = "Session : " + items.get(position).session
        holder.point.text = "Points : " + items.get(position).points_action

        // Built fresh on each bind, so text from a recycled row's earlier item never carries over.
        var dijit = ""

        // The "NA" match is exact and case-sensitive. Any other value, including an empty string,
        // is shown.
        if (!(items.get(position).open_digit.equals("NA"))){

            dijit += "OpenDigit:" + items.get(position).open_digit + "\n"
        }
        if (!(items.get(position).open_pana.equals("NA"))){

            dijit += "OpenPanna:" + items.get(position).open_pana + "\n"
        }
        if (!(items.get(position).close_digit.equals("NA"))){

            dijit += "CloseDigit:" + items.get(position).close_digit + "\n"
        }
        if (!(items.get(position).close_pana.equals("NA"))){

            // The last field gets no newline, so when it is present nothing needs trimming.
            dijit += "ClosePanna:" + items.get(position).close_pana
        }
        // Example: if only open_digit "5" and open_pana "140" are present, the string is
        // "OpenDigit:5\nOpenPanna:140\n", and this step drops the final newline. If all four
        // fields are "NA", the string stays empty and is shown as-is.
        if (dijit.endsWith("\n")){

            dijit = dijit.substring(0,dijit.length - 1)
        }

        holder.dijit.text = dijit


    }

    override fun getItemCount(): Int {
        return items.size
    }


}
