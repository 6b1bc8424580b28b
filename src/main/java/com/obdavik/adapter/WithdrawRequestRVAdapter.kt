/*
 * Shows withdrawal requests in a RecyclerView, one card per WithdrawHistoryResponse.Result.
 * onCreateViewHolder inflates a row and caches its views, and onBindViewHolder fills them from the
 * item at the position, mapping the status code to a label and colour.
 */
package com.obdavik.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.response.WithdrawHistoryResponse

class WithdrawRequestRVAdapter(var items: ArrayList<WithdrawHistoryResponse.Result>,
                       var context: Context) : RecyclerView.Adapter<WithdrawRequestRVAdapter.ViewHolder>() {

    /**
     * Child views are found once per inflated row, so each later rebind reuses them without
     * searching the view tree.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var point: TextView = itemView.findViewById(R.id.points)
        var status: TextView = itemView.findViewById(R.id.status)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        val itemViews = LayoutInflater.from(parent.context)
            .inflate(R.layout.withdraw_request_rv_item, parent, false)
        return ViewHolder(itemViews)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.dateTime.setText(items[position].date)
        holder.point.setText("Request points : "+items[position].points)
        // Status is matched as a string. "0" gives black "Status : Pending", "1" gives green
        // "Accepted" and "-1" gives red "Rejected". Any other value sets no status text or colour
        // in this bind.
        when (items[position].status) {
            "0" -> {
                holder.status.setText("Status : Pending")
                holder.status.setTextColor(Color.BLACK)

            }
            "1" -> {
                holder.status.setText("Status : Accepted")
                holder.status.setTextColor(Color.GREEN)

            }
            "-1" -> {
                holder.status.setText("Status : Rejected")
                holder.status.setTextColor(Color.RED)

            }
        }
    }

    override fun getItemCount(): Int {

        // Row count reads items directly, so changes to the list show only after a notify
        // call on the adapter.
        return items.size
    }


}
