package com.obdavik.utils

import android.view.MotionEvent
import android.view.View

/**
 * Dims the touched view while pressed and returns false, so the click still goes through.
 */
class TouchEffect : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.7f
            // CANCEL also restores alpha, so a gesture taken over by a scrolling parent does not
            // leave the view dimmed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        // false leaves the event to the click handling.
        return false
    }
}
