/*
 * Resolves appBar and recyclerView under root once, in the Impl's constructor. If the view at
 * recyclerView has the wrong type, construction fails there with a ClassCastException.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityGameResultViewBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val recyclerView: RecyclerView
) : StaticViewDataBinding(bindingComponent, root)

class ActivityGameResultViewBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityGameResultViewBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.recyclerView)
)
