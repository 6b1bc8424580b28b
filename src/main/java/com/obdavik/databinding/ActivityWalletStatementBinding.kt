package com.obdavik.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityWalletStatementBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val appBar: View,
    @JvmField val endDate: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val startDate: TextView,
    @JvmField val submit: View
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityWalletStatementBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityWalletStatementBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.endDate),
    root.findViewById(R.id.recyclerView),
    root.findViewById(R.id.startDate),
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
