/*
 * A ViewPager with a flag, set from outside, that turns off swiping; both touch handlers check it
 * before falling back to ViewPager's normal handling.
 */
package me.draviza.latergramme.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var pagingDisabled = false

    fun setPagingDisabled(disabled: Boolean) {
        pagingDisabled = disabled
    }

    /**
     * When disabled, && skips super, so the pager never takes over a gesture and its child views
     * still get the touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        !pagingDisabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        !pagingDisabled && super.onTouchEvent(event)

}
