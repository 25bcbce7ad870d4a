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
     * Returning touchable from both methods means swipes never reach the pager while it is false,
     * so pages then change only from code.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?) = touchable
    override fun onTouchEvent(event: MotionEvent?) = touchable

}
