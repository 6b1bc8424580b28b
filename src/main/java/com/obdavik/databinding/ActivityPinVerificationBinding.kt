package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obdavik.R

abstract class ActivityPinVerificationBinding(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val no1: EditText,
    @JvmField val no2: EditText,
    @JvmField val no3: EditText,
    @JvmField val no4: EditText,
    @JvmField val title: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)

class ActivityPinVerificationBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityPinVerificationBinding(
    bindingComponent, root, 0,
    root.findViewById(R.id.no1),
    root.findViewById(R.id.no2),
    root.findViewById(R.id.no3),
    root.findViewById(R.id.no4),
    root.findViewById(R.id.title)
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
