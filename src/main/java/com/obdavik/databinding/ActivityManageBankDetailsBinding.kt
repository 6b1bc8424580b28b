/*
 * Gives typed access to eight views under root, six of them EditTexts, each found once by id when
 * the Impl is constructed.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.obdavik.R

/**
 * accountNumber sorts before appBar by character code, which is why appBar is not the first
 * parameter here. The Impl repeats the same order, and a swap between two EditTexts would go
 * unnoticed.
 */
abstract class ActivityManageBankDetailsBinding(
    bindingComponent: Any?, root: View,
    @JvmField val accountNumber: EditText,
    @JvmField val appBar: View,
    @JvmField val bankAddress: EditText,
    @JvmField val bankName: EditText,
    @JvmField val confirmAccountNumber: EditText,
    @JvmField val ifsc: EditText,
    @JvmField val name: EditText,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

class ActivityManageBankDetailsBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityManageBankDetailsBinding(
    bindingComponent, root,
    root.findViewById(R.id.accountNumber),
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.bankAddress),
    root.findViewById(R.id.bankName),
    root.findViewById(R.id.confirmAccountNumber),
    root.findViewById(R.id.ifsc),
    root.findViewById(R.id.name),
    root.findViewById(R.id.submit)
)
