/*
 * Gives typed access to appBar and the gameRateList RecyclerView, each resolved under root a
 * single time when the Impl is built, with nothing left to rebind.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityGameRateBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val gameRateList: RecyclerView
) : StaticViewDataBinding(bindingComponent, root)

class ActivityGameRateBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityGameRateBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.gameRateList)
)
