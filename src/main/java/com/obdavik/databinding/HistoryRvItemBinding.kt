/*
 * Wraps a root view with no fields of its own, so callers reach child views only through root.
 */
package com.obdavik.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class HistoryRvItemBinding(
    bindingComponent: Any?, root: View
) : StaticViewDataBinding(bindingComponent, root)

class HistoryRvItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : HistoryRvItemBinding(
    bindingComponent, root
)
