package com.obdavik.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obdavik.R

abstract class ActivityHowToPlayBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val appBar: View,
    @JvmField val data: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityHowToPlayBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityHowToPlayBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.data)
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
