/*
 * Provides view helpers for tagging: a text setter that ignores views which are not TextViews, and
 * a conversion from touch points to size fractions.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal fun setTextIfTextView(view: View, text: String) {
    (view as? TextView)?.text = text
}

/**
 * This is the inverse of the marker's pixel conversion, so x 200 on width 400 gives 0.5. The
 * division runs in Float before widening to Double, and a zero width yields infinity or NaN.
 */
internal fun MotionEvent.toNormalizedPoint(size: Size2): Pair<Double, Double> {
    return (x / size.width).toDouble() to (y / size.height).toDouble()
}
