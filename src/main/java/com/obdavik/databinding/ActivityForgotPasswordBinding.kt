/*
 * Exposes four TextInputEditText fields and a submit View found under root, each resolved by id
 * once when the Impl is constructed.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.google.android.material.textfield.TextInputEditText
import com.obdavik.R

abstract class ActivityForgotPasswordBinding(
    bindingComponent: Any?, root: View,
    @JvmField val confirmPassword: TextInputEditText,
    @JvmField val mobile: TextInputEditText,
    @JvmField val oldPassword: TextInputEditText,
    @JvmField val password: TextInputEditText,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Four of the five lookups share one type, so only their order against the constructor's
 * parameters keeps confirmPassword, mobile, oldPassword and password from being swapped silently.
 */
class ActivityForgotPasswordBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityForgotPasswordBinding(
    bindingComponent, root,
    root.findViewById(R.id.confirmPassword),
    root.findViewById(R.id.mobile),
    root.findViewById(R.id.oldPassword),
    root.findViewById(R.id.password),
    root.findViewById(R.id.submit)
)
