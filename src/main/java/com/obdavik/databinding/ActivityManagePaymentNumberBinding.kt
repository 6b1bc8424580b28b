/*
 * Holds three views from root, with number as an EditText, each looked up once at construction.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.obdavik.R

abstract class ActivityManagePaymentNumberBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val number: EditText,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * The three lookups are positional and must match appBar, number and submit in that order.
 */
class ActivityManagePaymentNumberBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityManagePaymentNumberBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.number),
    root.findViewById(R.id.submit)
)
