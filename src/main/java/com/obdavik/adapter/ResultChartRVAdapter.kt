/*
 * Shows game chart results as list rows, each with a date, an opening and a closing
 * three-character value stacked one character per line, and a short digit summary. The adapter
 * reads items by position and does no filtering. Each row is filled in onBindViewHolder, which
 * puts a star in place of any value that is not exactly three characters long.
 */
package com.obdavik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.response.GetGameChartResponse

class ResultChartRVAdapter(
    var items: ArrayList<GetGameChartResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<ResultChartRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView = itemView.findViewById(R.id.date)
        var start: TextView = itemView.findViewById(R.id.start)
        var end: TextView = itemView.findViewById(R.id.end)
        var dijit: TextView = itemView.findViewById(R.id.dijit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultChartRVAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.result_view_item,
                parent,
                false
            )
        )
    }

    /**
     * For example, open_panna "123" with open_digit "6" and an empty close_panna gives a start of
     * "1\n2\n3", an end of "*\n*\n*" and digits "6*".
     */
    override fun onBindViewHolder(holder: ResultChartRVAdapter.ViewHolder, position: Int) {
        val result = items[position]
        holder.date.text = result.result_date
        // The summary always gets the open part first and the close part second, so it shows two
        // parts even when one of them is missing.
        var s = ""
        // A value counts as present only when it is exactly three characters long, so an empty or
        // wrongly sized value falls through to the star placeholders.
        if (result.open_panna != "" && result.open_panna.length == 3) {
            holder.start.text =
                "${result.open_panna[0]}\n${result.open_panna[1]}\n${result.open_panna[2]}"
            s += result.open_digit
        } else {
            holder.start.text = "*\n*\n*"
            s += "*"
        }

        if (result.close_panna != "" && result.close_panna.length == 3) {
            holder.end.text =
                "${result.close_panna[0]}\n${result.close_panna[1]}\n${result.close_panna[2]}"
            s += result.close_digit
        } else {
            holder.end.text = "*\n*\n*"
            s += "*"
        }
        holder.dijit.text = s
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
