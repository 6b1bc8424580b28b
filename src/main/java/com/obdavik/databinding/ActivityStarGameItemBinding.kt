/*
 * Holds appBar and recyclerView from root. Both are looked up once when the Impl is created, and a
 * missing id makes that creation fail.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityStarGameItemBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val recyclerView: RecyclerView
) : StaticViewDataBinding(bindingComponent, root)

class ActivityStarGameItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityStarGameItemBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.recyclerView)
)
