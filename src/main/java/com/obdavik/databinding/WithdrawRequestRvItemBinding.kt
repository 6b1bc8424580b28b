package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

abstract class WithdrawRequestRvItemBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class WithdrawRequestRvItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : WithdrawRequestRvItemBinding(
    bindingComponent, root, 0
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
