/*
 * Scrolls a NestedScrollView from bound values. A direction animates scrollY to the top or bottom
 * at a steady speed. An hour of the day scrolls to that hour's pixel row, shifted by a configured
 * top offset. The running animator is kept in a view tag so that a later STOP can cancel it.
 */
package app.ui.views

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import app.R
import app.ViewIds
import app.scroll.ScrollState.ScrollDirection
import kotlin.math.abs

object ScrollBindingAdapter {

    @BindingAdapter("scrollByDirection")
    @JvmStatic
    fun scrollByDirection(verticalScrollView: NestedScrollView, direction: ScrollDirection?) {
        val previousAnimation = verticalScrollView.getTag(ViewIds.scrollAnimator)
        val scrollAnimator = if (previousAnimation is ObjectAnimator) {
            previousAnimation
        } else {
            null
        }

        when (direction) {
            ScrollDirection.UP, ScrollDirection.DOWN -> {
                val scrollPosition = verticalScrollView.scrollY
                // The scroll range is how far the child extends past the viewport; content that
                // fits leaves nothing to animate.
                val fullScroll = verticalScrollView.getChildAt(0).height - verticalScrollView.height

                if (fullScroll <= 0) return

                val value = when (direction) {
                    ScrollDirection.DOWN -> fullScroll
                    else -> 0
                }
                // Duration grows with distance at 0.795 ms per pixel, so 2000 px takes about 1590
                // ms.
                val duration = abs(value - scrollPosition) * 0.795f

                // With a single value set, the animator starts from the current scrollY.
                // Auto-cancel stops an earlier animator on the same target and property when this
                // one starts.
                val newAnimator = ObjectAnimator.ofInt(verticalScrollView, "scrollY", 0)
                    .apply {
                        interpolator = LinearInterpolator()
                        setAutoCancel(true)
                        setDuration(duration.toLong())
                        setIntValues(value)
                        start()
                    }
                verticalScrollView.setTag(ViewIds.scrollAnimator, newAnimator)
            }
            ScrollDirection.STOP -> {
                scrollAnimator?.cancel()
                verticalScrollView.setTag(ViewIds.scrollAnimator, null)
            }
            else -> return
        }
    }

    @BindingAdapter("scrollToHour", "scrollAnimate", requireAll = true)
    @JvmStatic
    fun scrollToHour(verticalScroll: NestedScrollView, hourOfDay: Int?, animate: Boolean?) {
        hourOfDay ?: return
        animate ?: return

        val res = verticalScroll.resources
        val x = verticalScroll.x.toInt()
        val hourHeightPx = res.getDimension(R.dimen.hour_height)
        val topStartHour = res.getInteger(R.integer.scroll_top_hour)
        val topStartMinute = res.getInteger(R.integer.scroll_top_minutes) / 60.0f * hourHeightPx
        // For example, with hour_height 100 px, scroll_top_hour 1 and scroll_top_minutes 30, hour
        // 8 scrolls to 800 - (100 + 50) = 650.
        val y = (hourOfDay * hourHeightPx - (topStartHour * hourHeightPx + topStartMinute)).toInt()
        if (animate) {
            verticalScroll.smoothScrollTo(x, y)
        } else {
            verticalScroll.scrollTo(x, y)
        }
    }

}
