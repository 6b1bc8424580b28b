/*
 * Shows one row per entry in items, pairing the image resource id at that position with the fixed
 * label at the same index in itemName. Each tap on a row's card goes to the caller's
 * OnClickListener with the whole list and the tapped position. onCreateViewHolder inflates
 * game_item_rv_item, and onBindViewHolder fills the row. The row count comes only from items.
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

class GameItemRVAdapter (
     var items: ArrayList<Int>,
     var context: Context,
     var onClickListener: OnClickListener
)
    : RecyclerView.Adapter<GameItemRVAdapter.ViewHolder>() {

    /**
     * Labels are matched to items by position, so items must hold its seven entries in
     * this order. A longer list throws when a row past the seventh is bound.
     */
    var itemName = arrayOf("single dijit","jodi dijit","single panna","double panna","triple panna","half sangam","full sangam")


    /**
     * Looks up the three child views once per inflated row, so that binding a recycled row does
     * not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var typeImage: ImageView = itemView.findViewById(R.id.typeImage)
        var name: TextView = itemView.findViewById(R.id.name)
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)


    }

    override fun onCreateViewHolder(parent: ViewGroup ,viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.game_item_rv_item ,parent ,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder ,position: Int) {

        // Each entry must be a valid drawable resource id, because the value goes straight to
        // setImageResource.
        holder.typeImage.setImageResource(items.get(position))
        holder.name.text = itemName.get(position)

        // The lambda captures the position at bind time, and each bind replaces the listener, so a
        // recycled holder reports its newest position.
        holder.mainLay.setOnClickListener {

            onClickListener.onCLick(items,position)
        }



    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The receiver gets the list itself, so it can read items[position] without keeping its own
     * copy.
     */
    interface OnClickListener {
        fun onCLick(items: ArrayList<Int>, position: Int)


    }
}
