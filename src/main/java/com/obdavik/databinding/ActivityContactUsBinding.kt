/*
 * Holds four views taken from root once at construction. call, email and whatsapp are TextViews,
 * and appBar is a plain View.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.obdavik.R

abstract class ActivityContactUsBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val call: TextView,
    @JvmField val email: TextView,
    @JvmField val whatsapp: TextView
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Lookups are positional, so swapping two of the TextView ids here would bind the wrong view
 * without any error.
 */
class ActivityContactUsBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityContactUsBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.call),
    root.findViewById(R.id.email),
    root.findViewById(R.id.whatsapp)
)
