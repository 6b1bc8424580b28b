/*
 * Exposes appBar, two date TextViews, the historyList RecyclerView and submit, all found once
 * under root by the Impl.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityStarBidHistoryBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val endDate: TextView,
    @JvmField val historyList: RecyclerView,
    @JvmField val startDate: TextView,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Its five fields and their order match ActivityBidHistoryBinding, yet the two are separate types,
 * so one cannot stand in for the other.
 */
class ActivityStarBidHistoryBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityStarBidHistoryBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.endDate),
    root.findViewById(R.id.historyList),
    root.findViewById(R.id.startDate),
    root.findViewById(R.id.submit)
)
