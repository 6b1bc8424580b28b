package com.obdavik.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * What every binding of this app shares, as the data-binding compiler would write it for layouts
 * with no variables and no expressions: nothing to execute, observe or set.
 */
abstract class StaticViewDataBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        // The root's existing tag is cleared before setRootTag stores this binding there, where
        // DataBindingUtil.getBinding finds it.
        root.tag = null
        setRootTag(root)
    }

    override fun executeBindings() {}
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
}
