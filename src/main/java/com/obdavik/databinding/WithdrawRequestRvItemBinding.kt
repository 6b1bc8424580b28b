/*
 * Binds only the root view. No ids are looked up, so construction cannot fail on a missing child.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class WithdrawRequestRvItemBinding(
    bindingComponent: Any?, root: View
) : StaticViewDataBinding(bindingComponent, root)

class WithdrawRequestRvItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : WithdrawRequestRvItemBinding(
    bindingComponent, root
)
