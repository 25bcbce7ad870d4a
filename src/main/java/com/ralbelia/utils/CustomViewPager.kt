/*
 * A ViewPager whose swipe paging can be switched off: while swipeLocked is true, both touch hooks
 * return false, so the pager neither takes gestures from its children nor scrolls itself.
 */
package com.ralbelia.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    private var swipeLocked: Boolean = false

    fun setSwipeLocked(swipeLocked: Boolean) {
        this.swipeLocked = swipeLocked
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onTouchEvent(event)
    }
}
