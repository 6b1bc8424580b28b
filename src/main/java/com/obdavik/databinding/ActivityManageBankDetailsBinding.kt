package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obdavik.R

abstract class ActivityManageBankDetailsBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val accountNumber: EditText,
    @JvmField val appBar: View,
    @JvmField val bankAddress: EditText,
    @JvmField val bankName: EditText,
    @JvmField val confirmAccountNumber: EditText,
    @JvmField val ifsc: EditText,
    @JvmField val name: EditText,
    @JvmField val submit: View
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityManageBankDetailsBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityManageBankDetailsBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.accountNumber),
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.bankAddress),
    root.findViewById(R.id.bankName),
    root.findViewById(R.id.confirmAccountNumber),
    root.findViewById(R.id.ifsc),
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
