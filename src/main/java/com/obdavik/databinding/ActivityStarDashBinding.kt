/*
 * Holds six views under root, found once at construction: a SwipeRefreshLayout, two RecyclerViews
 * (starGameRV and starRateRV) and three plain Views.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obdavik.R

abstract class ActivityStarDashBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val bidHistory: View,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val starGameRV: RecyclerView,
    @JvmField val starRateRV: RecyclerView,
    @JvmField val winningHistory: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * starGameRV and starRateRV share a type, so their positions in this list alone decide which id
 * each field gets. A missing id fails construction.
 */
class ActivityStarDashBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityStarDashBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.bidHistory),
    root.findViewById(R.id.refreshLayout),
    root.findViewById(R.id.starGameRV),
    root.findViewById(R.id.starRateRV),
    root.findViewById(R.id.winningHistory)
)
