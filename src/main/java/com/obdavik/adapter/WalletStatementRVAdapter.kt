/*
 * Shows wallet statement entries as cards, each with a remark, an amount and a date. The amount's
 * colour shows its sign: red for debits and green for everything else.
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
import com.obdavik.response.WalletHistoryResponse

class WalletStatementRVAdapter(
    var items: ArrayList<WalletHistoryResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<WalletStatementRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var type: TextView = itemView.findViewById(R.id.type)
        var point: TextView = itemView.findViewById(R.id.point)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletStatementRVAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.wallet_statement_rv_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: WalletStatementRVAdapter.ViewHolder,
        position: Int
    ) {
        val result=items[position]

        holder.type.text=result.remark
        holder.point.text=result.amount
        holder.dateTime.text=result.date

        // The sign is read from the text prefix, so "-50" turns red while "50" or "+50" turns
        // green. The colour is set in both branches because recycled holders keep the colour from
        // their last bind, and a reused row would otherwise show a stale colour.
        if(result.amount.startsWith("-"))
        {
            holder.point.setTextColor(Color.RED)
        }
        else
        {
            holder.point.setTextColor(Color.GREEN)

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
