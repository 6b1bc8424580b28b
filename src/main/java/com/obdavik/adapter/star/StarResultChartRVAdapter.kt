/*
 * Shows chart results in a RecyclerView. onCreateViewHolder inflates result_view_item for each new
 * row, and the ViewHolder looks up its four TextViews once. onBindViewHolder then fills the row
 * from the item at the bound position. Only date and dijit get text, while start and end are
 * hidden on every bind. Because items is read directly, a caller that changes the list must notify
 * the adapter.
 */
package com.obdavik.adapter.star

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.response.starLine.GetStarGameChartResponse

class StarResultChartRVAdapter(
    var items: ArrayList<GetStarGameChartResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<StarResultChartRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView = itemView.findViewById(R.id.date)
        var start: TextView = itemView.findViewById(R.id.start)
        var end: TextView = itemView.findViewById(R.id.end)
        var dijit: TextView = itemView.findViewById(R.id.dijit)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.result_view_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resultChart = items[position]
        holder.date.text = resultChart.result_date
        holder.dijit.text = resultChart.open_number

        // INVISIBLE rather than GONE, so start and end keep their space in the row and the date
        // and digit columns stay in place.
        holder.start.visibility = View.INVISIBLE
        holder.end.visibility = View.INVISIBLE

    }

    /**
     * One row per entry in items, in list order.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
