/*
 * Lists star-line game rates, one card per StarGameRateResponse.Result, with the rate type as the
 * name and its minimum and maximum values as a range. Rows are display only, with no click
 * handling.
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
import com.obdavik.response.starLine.StarGameRateResponse

class StarGameRateListAdapter(var items: ArrayList<StarGameRateResponse.Result>,
                              var context: Context) : RecyclerView.Adapter<StarGameRateListAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var rate: TextView = itemView.findViewById(R.id.rate)
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)

    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViews = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_rate_rv_item, parent, false)
        return ViewHolder(itemViews)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.setText(items[position].type)
        // Both values are concatenated as given, so min_value "10" and max_value "95" show as
        // "10-95", with no number formatting.
        holder.rate.setText(items[position].min_value+"-"+items[position].max_value)

    }

    override fun getItemCount(): Int {

        return items.size
    }


}
