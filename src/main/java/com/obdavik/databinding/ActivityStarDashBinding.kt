package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obdavik.R

abstract class ActivityStarDashBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val appBar: View,
    @JvmField val bidHistory: View,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val starGameRV: RecyclerView,
    @JvmField val starRateRV: RecyclerView,
    @JvmField val winningHistory: View
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityStarDashBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityStarDashBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.bidHistory),
    root.findViewById(R.id.refreshLayout),
    root.findViewById(R.id.starGameRV),
    root.findViewById(R.id.starRateRV),
    root.findViewById(R.id.winningHistory)
) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun executeBindings() {}
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
}
