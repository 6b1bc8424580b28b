package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputEditText
import com.obdavik.R

abstract class ActivityLoginBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val forgot: View,
    @JvmField val lnrwtsphelp: View,
    @JvmField val login: View,
    @JvmField val password: TextInputEditText,
    @JvmField val signUp: View,
    @JvmField val userMobile: TextInputEditText
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityLoginBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityLoginBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.forgot),
    root.findViewById(R.id.lnrwtsphelp),
    root.findViewById(R.id.login),
    root.findViewById(R.id.password),
    root.findViewById(R.id.signUp),
    root.findViewById(R.id.userMobile)
) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun executeBindings() {}
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
}
