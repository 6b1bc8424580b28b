/*
 * Holds five views looked up once in root: three EditTexts (message, mobile and name), plus appBar
 * and submit as plain Views.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.obdavik.R

abstract class ActivityEnquiryBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val message: EditText,
    @JvmField val mobile: EditText,
    @JvmField val name: EditText,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Every id has to exist inside root, because a null lookup fails Kotlin's non-null parameter check
 * and aborts construction.
 */
class ActivityEnquiryBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityEnquiryBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.message),
    root.findViewById(R.id.mobile),
    root.findViewById(R.id.name),
    root.findViewById(R.id.submit)
)
