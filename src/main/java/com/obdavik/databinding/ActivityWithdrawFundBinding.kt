/*
 * Gives typed access to twelve views under root, each found once by id at construction: four
 * Buttons, two EditTexts, a RecyclerView, a TextView and four plain Views.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

/**
 * btncall and btnwtsp are plain Views while the other btn fields are Buttons, so only those four
 * need Button-typed views in the layout.
 */
abstract class ActivityWithdrawFundBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val btnbank: Button,
    @JvmField val btncall: View,
    @JvmField val btngpay: Button,
    @JvmField val btnpaytm: Button,
    @JvmField val btnphonpay: Button,
    @JvmField val btnwtsp: View,
    @JvmField val point: EditText,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val remark: EditText,
    @JvmField val submit: View,
    @JvmField val tvminwithdraw: TextView
) : StaticViewDataBinding(bindingComponent, root)

/**
 * The twelve lookups are positional. A missing id, or a non-Button view at a Button field, makes
 * construction throw.
 */
class ActivityWithdrawFundBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityWithdrawFundBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.btnbank),
    root.findViewById(R.id.btncall),
    root.findViewById(R.id.btngpay),
    root.findViewById(R.id.btnpaytm),
    root.findViewById(R.id.btnphonpay),
    root.findViewById(R.id.btnwtsp),
    root.findViewById(R.id.point),
    root.findViewById(R.id.recyclerView),
    root.findViewById(R.id.remark),
    root.findViewById(R.id.submit),
    root.findViewById(R.id.tvminwithdraw)
)
