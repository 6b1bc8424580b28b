package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityGameResultViewBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val appBar: View,
    @JvmField val recyclerView: RecyclerView
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityGameResultViewBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityGameResultViewBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.recyclerView)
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
