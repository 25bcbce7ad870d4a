package com.ralbelia.editimage.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Lies over the editor's tools and reports each touch that starts on it, so open floating controls
 * can close. It never takes the touch: the event goes on to the views below.
 */
class ToolsInterceptorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onToolsInterceptorTouched()
    }

    var callback: Callback? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            callback?.onToolsInterceptorTouched()
        }
        return false
    }
}
