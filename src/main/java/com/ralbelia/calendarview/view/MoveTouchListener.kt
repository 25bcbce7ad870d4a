package com.ralbelia.calendarview.view

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Down and up events pass through, so taps still reach header items.
 */
internal class MoveTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Intercepts move events so the header list is not dragged by touch
        return e.action == MotionEvent.ACTION_MOVE
    }
}
