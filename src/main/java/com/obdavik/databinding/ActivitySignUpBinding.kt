/*
 * Holds six views from root: three TextInputEditTexts, signUp as a Button, and lnrwtsphelp and
 * login as plain Views.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.google.android.material.textfield.TextInputEditText
import com.obdavik.R

abstract class ActivitySignUpBinding(
    bindingComponent: Any?, root: View,
    @JvmField val email: TextInputEditText,
    @JvmField val lnrwtsphelp: View,
    @JvmField val login: View,
    @JvmField val name: TextInputEditText,
    @JvmField val password: TextInputEditText,
    @JvmField val signUp: Button
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Because signUp is declared a Button, the view with that id must be a Button or a subclass, or
 * construction throws a ClassCastException.
 */
class ActivitySignUpBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivitySignUpBinding(
    bindingComponent, root,
    root.findViewById(R.id.email),
    root.findViewById(R.id.lnrwtsphelp),
    root.findViewById(R.id.login),
    root.findViewById(R.id.name),
    root.findViewById(R.id.password),
    root.findViewById(R.id.signUp)
)
