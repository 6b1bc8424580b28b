/*
 * Gives typed access to fourteen views under a root. ActivityAddFundBinding declares them as
 * public fields, and ActivityAddFundBindingImpl fills them by looking each id up once in root at
 * construction. Both sit on StaticViewDataBinding, so there are no variables or expressions to
 * bind afterwards.
 */
package com.obdavik.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.obdavik.R

/**
 * Parameters follow the string order of the field names, so tvAmt10000 comes before tvAmt2000. The
 * Impl passes its lookups positionally in that same order.
 */
abstract class ActivityAddFundBinding(
    bindingComponent: Any?, root: View,
    @JvmField val appBar: View,
    @JvmField val btncall: View,
    @JvmField val btnwtsp: View,
    @JvmField val cvHowtoPlay: View,
    @JvmField val note: EditText,
    @JvmField val point: EditText,
    @JvmField val submit: View,
    @JvmField val tvAmt1000: View,
    @JvmField val tvAmt10000: View,
    @JvmField val tvAmt2000: View,
    @JvmField val tvAmt3000: View,
    @JvmField val tvAmt500: View,
    @JvmField val tvAmt5000: View,
    @JvmField val tvmindeposit: TextView
) : StaticViewDataBinding(bindingComponent, root)

class ActivityAddFundBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityAddFundBinding(
    bindingComponent, root,
    root.findViewById(R.id.appBar),
    root.findViewById(R.id.btncall),
    root.findViewById(R.id.btnwtsp),
    root.findViewById(R.id.cvHowtoPlay),
    root.findViewById(R.id.note),
    root.findViewById(R.id.point),
    root.findViewById(R.id.submit),
    root.findViewById(R.id.tvAmt1000),
    root.findViewById(R.id.tvAmt10000),
    root.findViewById(R.id.tvAmt2000),
    root.findViewById(R.id.tvAmt3000),
    root.findViewById(R.id.tvAmt500),
    root.findViewById(R.id.tvAmt5000),
    root.findViewById(R.id.tvmindeposit)
)
