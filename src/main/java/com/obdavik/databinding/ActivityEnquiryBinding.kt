package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obdavik.R

abstract class ActivityEnquiryBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val appBar: View,
    @JvmField val message: EditText,
    @JvmField val mobile: EditText,
    @JvmField val name: EditText,
    @JvmField val submit: View
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityEnquiryBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityEnquiryBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.message),
    root.findViewById(R.id.mobile),
    root.findViewById(R.id.name),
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
