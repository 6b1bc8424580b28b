/*
 * Exposes four EditTexts, no1 to no4, and a title TextView, each found once under root when the
 * Impl is built.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.obdavik.R

abstract class ActivityPinVerificationBinding(
    bindingComponent: Any?, root: View,
    @JvmField val no1: EditText,
    @JvmField val no2: EditText,
    @JvmField val no3: EditText,
    @JvmField val no4: EditText,
    @JvmField val title: TextView
) : StaticViewDataBinding(bindingComponent, root)

/**
 * All four EditText lookups share one type, so only their order keeps each field tied to its own
 * id.
 */
class ActivityPinVerificationBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityPinVerificationBinding(
    bindingComponent, root,
    root.findViewById(R.id.no1),
    root.findViewById(R.id.no2),
    root.findViewById(R.id.no3),
    root.findViewById(R.id.no4),
    root.findViewById(R.id.title)
)
