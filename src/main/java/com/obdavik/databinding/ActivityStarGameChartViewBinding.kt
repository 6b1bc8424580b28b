/*
 * Gives typed access to appBar and recyclerView under root, each resolved by id a single time in
 * the Impl's constructor. The binding declares no variables, so it never rebinds.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityStarGameChartViewBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val recyclerView: RecyclerView
) : StaticViewDataBinding(bindingComponent, root)

class ActivityStarGameChartViewBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityStarGameChartViewBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.recyclerView)
)
