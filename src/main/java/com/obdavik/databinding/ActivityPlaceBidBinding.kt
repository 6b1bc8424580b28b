/*
 * Gives typed access to ten views under root, found once at construction: two RadioButtons, a
 * RadioGroup, three EditTexts, a TextView, a RecyclerView and two plain Views. PlaceBid reads
 * these fields to hide the open session, cap input lengths and attach the keypad.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R

abstract class ActivityPlaceBidBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val closeSession: RadioButton,
    @JvmField val firstInput: EditText,
    @JvmField val gameType: TextView,
    @JvmField val keypad: RecyclerView,
    @JvmField val openSession: RadioButton,
    @JvmField val points: EditText,
    @JvmField val secondInput: EditText,
    @JvmField val sessionGroup: RadioGroup,
    @JvmField val submit: View
) : StaticViewDataBinding(bindingComponent, root)

/**
 * Lookups run in the same string order as the parameters, appBar through submit.
 */
class ActivityPlaceBidBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityPlaceBidBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.closeSession),
    root.findViewById(R.id.firstInput),
    root.findViewById(R.id.gameType),
    root.findViewById(R.id.keypad),
    root.findViewById(R.id.openSession),
    root.findViewById(R.id.points),
    root.findViewById(R.id.secondInput),
    root.findViewById(R.id.sessionGroup),
    root.findViewById(R.id.submit)
)
