/*
 * Holds four views under root, with point and userMobile as EditTexts, each found by id once when
 * the Impl is built.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.obdavik.R

abstract class ActivityTransferPointBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val point: EditText,
    @JvmField val submit: View,
    @JvmField val userMobile: EditText
) : StaticViewDataBinding(bindingComponent, root)

/**
 * point and userMobile share a type, so swapping their two lookups would still compile and bind
 * each field to the other's view.
 */
class ActivityTransferPointBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityTransferPointBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.point),
    root.findViewById(R.id.submit),
    root.findViewById(R.id.userMobile)
)
