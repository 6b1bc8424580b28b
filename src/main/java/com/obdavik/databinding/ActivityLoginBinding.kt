/*
 * Holds six views found once under root: password and userMobile are TextInputEditTexts, and the
 * other four are plain Views.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.google.android.material.textfield.TextInputEditText
import com.obdavik.R

abstract class ActivityLoginBinding(
    bindingComponent: Any?, root: View,
    @JvmField val forgot: View,
    @JvmField val lnrwtsphelp: View,
    @JvmField val login: View,
    @JvmField val password: TextInputEditText,
    @JvmField val signUp: View,
    @JvmField val userMobile: TextInputEditText
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Arguments go in the same string order as the parameters, forgot through userMobile. A missing id
 * stops construction with a null-parameter failure.
 */
class ActivityLoginBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityLoginBinding(
    bindingComponent, root,
    root.findViewById(R.id.forgot),
    root.findViewById(R.id.lnrwtsphelp),
    root.findViewById(R.id.login),
    root.findViewById(R.id.password),
    root.findViewById(R.id.signUp),
    root.findViewById(R.id.userMobile)
)
