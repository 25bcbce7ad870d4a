/*
 * Turns bound values into RecyclerView scrolling in three ways: a plain jump to a position, a
 * smooth scroll to either end or a stop chosen by direction, and a calendar jump. The calendar
 * jump pads the target so it lands inside the visible window and reports the final position back
 * to the view model. A null input leaves the list as it is.
 */
package app.ui.views

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarViewModel
import app.scroll.ScrollState
import app.scroll.ScrollState.ScrollDirection
import kotlin.math.abs

object RecyclerBindingAdapter {

    /**
     * The largest distance, counted in items from the first visible one, that
     * scrollToCalendarPosition still animates.
     */
    private const val VERY_FAR = 30

    @BindingAdapter("scrollToPosition")
    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView, position: Int?) {

        position ?: return
        // Negative positions are ignored.
        if (position <= -1) return

        // Auto scroll to position.
        recyclerView.scrollToPosition(position)
    }

    @BindingAdapter("scrollByDirectionStep")
    @JvmStatic
    fun scrollByDirectionStep(recyclerView: RecyclerView, direction: ScrollDirection?) {
        direction ?: return

        val layoutManager = recyclerView.layoutManager ?: return

        // BACK and FORWARD each build a new smooth scroller and aim it at the first or last item.
        // With an empty adapter, FORWARD aims at 0. Other directions do nothing.
        when (direction) {
            ScrollDirection.BACK -> {
                // Scroll back to first element
                val scroller = recyclerView.context?.let {
                    ScrollState.createSmoothScroller(it)
                } ?: return
                scroller.setTargetPosition(0)
                layoutManager.startSmoothScroll(scroller)
            }
            ScrollDirection.FORWARD -> {
                // Scroll forward to last element
                val scroller = recyclerView.context?.let {
                    ScrollState.createSmoothScroller(it)
                } ?: return
                val newPosition = maxOf(0, (recyclerView.adapter?.itemCount ?: 0) - 1)
                scroller.setTargetPosition(newPosition)
                layoutManager.startSmoothScroll(scroller)
            }
            ScrollDirection.STOP -> {
                recyclerView.stopScroll()
            }
            else -> {
                return
            }
        }
    }

    @BindingAdapter("scrollToCalendarPosition", "scrollAnimate", "calendarModel", requireAll = false)
    @JvmStatic
    fun scrollToCalendarPosition(
            recyclerView: RecyclerView,
            targetPosition: Int?,
            canAnimate: Boolean?,
            calendarModel: CalendarViewModel?
    ) {
        targetPosition ?: return

        calendarModel ?: return

        // A missing or empty adapter leaves nothing to scroll to. A missing animate flag counts as
        // true.
        val itemCount = recyclerView.adapter?.itemCount?.takeIf { it > 0 } ?: return
        val useAnimatedScroll = canAnimate ?: true
        val lastIndex = itemCount - 1

        val layoutManager = recyclerView.layoutManager

        // Only a LinearLayoutManager is handled; with any other layout manager the list stays
        // where it is.
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            val isScrollDirectionForward = targetPosition > lastVisibleItemPosition
            val isScrollDirectionBack = targetPosition < firstVisibleItemPosition

            // A forward target is pushed ahead by the visible span minus two, so more of the
            // following items come into view. A backward target keeps one item before it. For
            // example, with items 10 to 15 visible, target 20 becomes 23, target 3 becomes 2, and
            // target 12 stays 12.
            val newPosition = when {
                // Going forward
                isScrollDirectionForward -> {
                    val offset = lastVisibleItemPosition - firstVisibleItemPosition
                    targetPosition + (offset - 2)
                }

                // Going back
                isScrollDirectionBack -> {
                    targetPosition - 1
                }

                else -> targetPosition
            }

            // The padding can overshoot either end, so the result is clamped to valid indices.
            val safeViewPosition = newPosition.coerceIn(0, lastIndex)

            // A near target animates. A far target, or any target when animation is off, jumps
            // instead and also writes the position into selectedHour.
            if (abs(firstVisibleItemPosition - targetPosition) <= VERY_FAR && useAnimatedScroll) {
                recyclerView.smoothScrollToPosition(safeViewPosition)
            } else {
                recyclerView.scrollToPosition(safeViewPosition)
                // Reset first so the new value is always delivered, even if unchanged.
                calendarModel.selectedHour.set(-1)
                calendarModel.selectedHour.set(safeViewPosition)
            }
        }
    }
}
