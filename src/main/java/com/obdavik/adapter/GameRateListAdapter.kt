/*
 * Lists rate entries read-only. Each row shows the entry's type and its min and max values joined
 * by a hyphen. No click handling is wired, and the row count follows items.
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
import com.obdavik.response.GameRateResponse

class GameRateListAdapter (
     var items: ArrayList<GameRateResponse.Result>,
     var context: Context
)
    : RecyclerView.Adapter<GameRateListAdapter.ViewHolder>() {

    /**
     * Holds the row's views, looked up once per inflated layout so that rebinding a recycled row
     * does not search again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView = itemView.findViewById(R.id.name)
        var rate: TextView = itemView.findViewById(R.id.rate)
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)


    }

    override fun onCreateViewHolder(parent: ViewGroup ,viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.game_rate_rv_item ,parent ,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder ,position: Int) {

        holder.name.text = items.get(position).type

        // The values are joined as text with no formatting, so min_value "10" and max_value "95"
        // show as "10-95".
        holder.rate.text = items.get(position).min_value + "-" + items.get(position).max_value

    }

    override fun getItemCount(): Int {
        return items.size
    }


}
