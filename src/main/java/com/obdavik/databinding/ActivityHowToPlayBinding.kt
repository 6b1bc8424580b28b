/*
 * Holds appBar and the data TextView from root, each looked up once at construction. The binding
 * sets nothing, so the text is left to the caller.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.obdavik.R

abstract class ActivityHowToPlayBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val data: TextView
) : StaticViewDataBinding(bindingComponent, root)

class ActivityHowToPlayBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityHowToPlayBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.data)
)
