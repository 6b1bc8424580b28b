/*
 * Shows a list of NumberKey items in a RecyclerView and passes the tapped item to onClick. Each
 * row inflates keypad_item and has its number and corner text filled in on bind.
 */
package com.obdavik.response.keypad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

class NumberKeyAdapter(
    private val numbers: List<NumberKey>,
    private val onClick: (NumberKey) -> Unit
) : RecyclerView.Adapter<NumberKeyAdapter.NumberKeyViewHolder>() {

    /**
     * Views are looked up once per holder, so rebinding a recycled row reuses them.
     */
    inner class NumberKeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView = itemView.findViewById(R.id.number)
        val corner: TextView = itemView.findViewById(R.id.corner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberKeyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.keypad_item, parent, false)
        return NumberKeyViewHolder(view)
    }

    override fun onBindViewHolder(holder: NumberKeyViewHolder, position: Int) {
        val item = numbers[position]
        holder.number.text = item.number
        holder.corner.text = item.corner
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = numbers.size
}
