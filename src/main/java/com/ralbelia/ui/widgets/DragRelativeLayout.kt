/*
 * Behaves exactly as a plain RelativeLayout, because both overrides only forward to the superclass
 * and change neither measuring nor clicks.
 */
package com.ralbelia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class DragRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun performClick() = super.performClick()
}
