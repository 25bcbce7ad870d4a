/*
 * Adds click helpers that ignore repeat taps within a time window. Also adds visibility shortcuts
 * where hiding means GONE, so hidden views take no layout space.
 */
package app.utils

import android.os.SystemClock
import android.view.View

fun View.setDebouncedClickListener(time: Long = 1_000L, action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own timestamp, so debouncing is per view.
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                return
            }
            action(v)
            // The window starts after the action returns, so a slow action extends it. With the
            // default of 1000 ms, a tap 900 ms after that point is ignored.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.setDebouncedClickAction(time: Long = 1_000L, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                return
            }
            action()
            // The timing rule is the same as above, but the action does not receive the view.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
