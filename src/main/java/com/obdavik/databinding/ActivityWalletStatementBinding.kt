/*
 * Exposes five views from root: two date TextViews, recyclerView as a RecyclerView, and appBar and
 * submit.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityWalletStatementBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val endDate: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val startDate: TextView,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Its fields match the history bindings except that the list is named recyclerView, so the lookup
 * uses R.id.recyclerView rather than R.id.historyList.
 */
class ActivityWalletStatementBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityWalletStatementBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.endDate),
    root.findViewById(R.id.recyclerView),
    root.findViewById(R.id.startDate),
    root.findViewById(R.id.submit)
)
