package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputEditText
import com.obdavik.R

abstract class ActivityForgotPasswordBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val confirmPassword: TextInputEditText,
    @JvmField val mobile: TextInputEditText,
    @JvmField val oldPassword: TextInputEditText,
    @JvmField val password: TextInputEditText,
    @JvmField val submit: View
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityForgotPasswordBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityForgotPasswordBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.confirmPassword),
    root.findViewById(R.id.mobile),
    root.findViewById(R.id.oldPassword),
    root.findViewById(R.id.password),
    root.findViewById(R.id.submit)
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
