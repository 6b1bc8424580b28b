/*
 * Exposes six views from root: firstInput and points as EditTexts, gameType as a TextView, keypad
 * as a RecyclerView, and appBar and submit.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityStarPlaceBidBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val firstInput: EditText,
    @JvmField val gameType: TextView,
    @JvmField val keypad: RecyclerView,
    @JvmField val points: EditText,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Unlike ActivityPlaceBidBinding, it has no second input and no session controls. The lookups
 * follow the parameters' order, appBar through submit.
 */
class ActivityStarPlaceBidBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityStarPlaceBidBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.firstInput),
    root.findViewById(R.id.gameType),
    root.findViewById(R.id.keypad),
    root.findViewById(R.id.points),
    root.findViewById(R.id.submit)
)
