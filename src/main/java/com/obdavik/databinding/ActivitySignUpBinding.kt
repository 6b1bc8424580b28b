package com.obdavik.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputEditText
import com.obdavik.R

abstract class ActivitySignUpBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val email: TextInputEditText,
    @JvmField val lnrwtsphelp: View,
    @JvmField val login: View,
    @JvmField val name: TextInputEditText,
    @JvmField val password: TextInputEditText,
    @JvmField val signUp: Button
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivitySignUpBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivitySignUpBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.email),
    root.findViewById(R.id.lnrwtsphelp),
    root.findViewById(R.id.login),
    root.findViewById(R.id.name),
    root.findViewById(R.id.password),
    root.findViewById(R.id.signUp)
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
