/*
 * Lists star-line bid history, one card per StarBidHistoryResponse.Result. Each card shows the
 * date, game name and type, points, and a combined digit and panna line. The session view is
 * hidden on every bind.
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
import com.obdavik.response.starLine.StarBidHistoryResponse

class StarHistoryRVAdapter(var items: ArrayList<StarBidHistoryResponse.Result>,
                       var context: Context) : RecyclerView.Adapter<StarHistoryRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var gameNameType: TextView = itemView.findViewById(R.id.gameNameType)
        var session: TextView = itemView.findViewById(R.id.session)
        var point: TextView = itemView.findViewById(R.id.points)
        var dijit: TextView = itemView.findViewById(R.id.dijit)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViews = LayoutInflater.from(parent.context)
            .inflate(R.layout.history_rv_item, parent, false)
        return ViewHolder(itemViews)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.dateTime.setText(items[position].date)
        // Name and type share one view, separated by " / ".
        holder.gameNameType.setText(items[position].game_name+" / "+items[position].game_type)
        holder.point.setText("Points : "+items[position].points)
        // Each non-empty field adds one labelled line, then the last newline is cut. Digit "5" and
        // pana "" give "Digit : 5". Both set give "Digit : 5\nPanna : 140". Both empty leave the
        // text empty.
        var text=""
        if (items[position].digit!=""){
            text=text+"Digit : "+items[position].digit+"\n"
        }
        if (items[position].pana!=""){
            text=text+"Panna : "+items[position].pana+"\n"
        }
        if (text.endsWith("\n")){
            text = text.substring(0,text.length-1)
        }

        holder.dijit.setText(text)
        // Hiding the session view on every bind keeps recycled rows from ever showing it.
        holder.session.visibility=View.GONE
    }

    override fun getItemCount(): Int {

        return items.size
    }


}
