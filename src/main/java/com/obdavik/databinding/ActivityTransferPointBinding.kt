package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obdavik.R

abstract class ActivityTransferPointBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val appBar: View,
    @JvmField val point: EditText,
    @JvmField val submit: View,
    @JvmField val userMobile: EditText
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityTransferPointBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityTransferPointBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.point),
    root.findViewById(R.id.submit),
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
