package com.ralbelia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class BottomNavigationViewPager(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs) {

    var touchable = false

    /**
     * Handing events to the pager only while touchable means swipes never reach it while it is false,
     * so pages then change only from code.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?) = touchable && super.onInterceptTouchEvent(event)
    override fun onTouchEvent(event: MotionEvent?) = touchable && super.onTouchEvent(event)

}
