/*
 * Shows wallet options as tappable cards, each with an icon and a title. Taps are not handled
 * here: they go to the OnClickListener given to the constructor, which receives the whole list and
 * the tapped index.
 */
package com.obdavik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.modals.WalletSelectionItem

class WalletSelectionRVAdapter(
    var items: ArrayList<WalletSelectionItem>,
    var context: Context,
    var onClickListener: OnClickListener
) : RecyclerView.Adapter<WalletSelectionRVAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeImage: ImageView = itemView.findViewById(R.id.typeImage)
        var name: TextView = itemView.findViewById(R.id.name)
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.wallet_selection_rv_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The item's icon field is used as a drawable resource id.
            holder.typeImage.setImageResource(item.icon)
            holder.name.text = item.title
            // The position is captured when the row is bound, so the index passed on is only
            // correct while the list does not change without the adapter being notified.
            holder.mainLay.setOnClickListener {
                onClickListener.onCLick(items, position)
            }
    }

    /**
     * Callback set by the caller; it gets the adapter's own list, so it can read the tapped item
     * with items[position].
     */
    interface OnClickListener {
        fun onCLick(items: ArrayList<WalletSelectionItem>, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
