/*
 * Holds the observable calendar screen state that bindings read, and drives a CalendarAdapter.
 * Scroll requests are published as payload objects. A page reaches the adapter only when its
 * refresh time is newer than the last one seen for its span. Visible index spans are turned into
 * per-page millisecond ranges, so a listener hears about pages newly in view. visibleRanges and
 * lastPageTimes persist between calls, so visible pages are reported again only after
 * resetVisibleRanges.
 */
package app.calendar

import app.calendar3.CalendarAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.util.Calendar
import sketch.PageReachedListener
import app.scroll.ScrollState

class CalendarViewModel {

    val dayItems = ObservableField<CalendarDay>()

    val headerPosition = ObservableInt()

    val currentMinute = ObservableInt()

    val headerVisible = ObservableBoolean()

    val loading = ObservableBoolean()

    val empty = ObservableBoolean()

    private val lastPageTimes = HashMap<String, Long>()

    private var visibleRanges = listOf<LongRange>()

    val yScrollPayloads = ObservableField<YScrollPayload>()

    val xScrollPayloads = ObservableField<XScrollPayload>()

    val selectedHour = ObservableInt(-1)

    val xDirection = ObservableField<ScrollState.ScrollDirection>()
    val yDirection = ObservableField<ScrollState.ScrollDirection>()

    /**
     * Reads the device clock once, so the published minute and the adapter's column update use the
     * same value.
     */
    fun updateCurrentMinute(adapter: CalendarAdapter) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val minuteOfDay = hour * 60 + minute
        currentMinute.set(minuteOfDay)
        adapter.updateColumnCount(minuteOfDay)
    }

    fun resetVisibleRanges() {
        visibleRanges = listOf()
    }

    /**
     * Returns true only when the direction actually changes, so callers can react only to
     * transitions.
     */
    fun setXDirection(direction: ScrollState.ScrollDirection): Boolean {
        if (direction == xDirection.get()) return false
        xDirection.set(direction)
        return true
    }

    data class XScrollPayload(val targetPosition: Int?, val animate: Boolean?)

    data class YScrollPayload(val hour: Int?, val animate: Boolean?)

    fun scrollYTo(hour: Int, animate: Boolean = false) {
        yScrollPayloads.set(YScrollPayload(hour, animate))
    }

    fun scrollXTo(targetPosition: Int, animate: Boolean) {
        xScrollPayloads.set(XScrollPayload(targetPosition, animate))
    }

    /**
     * A null header is ignored, and the day is notified only when the adapter reports that the
     * drawable changed.
     */
    fun scrollToHeader(header: CalendarDrawable?, adapter: CalendarAdapter) {
        if (header == null) return
        val updated = adapter.onDrawableChanged(header)
        if (updated) adapter.notifyDayChanged(header.label)
    }

    fun scrollToEntry(entry: CalendarEntry?, adapter: CalendarAdapter) {
        if (entry == null) return
        val success = adapter.onDrawableChanged(entry)
        if (success) {
            adapter.notifyDayChanged(entry.label)
        }
    }

    fun addPage(page: CalendarPage, adapter: CalendarAdapter) {
        val key = page.key
        val refreshTime = page.refreshTime
        // getOrPut stores -1 for an unseen key, so the first page passes if its refreshTime is
        // non-negative. A later page with an equal or older refreshTime is dropped.
        val lastTime = lastPageTimes.getOrPut(key) { -1L }
        if (refreshTime <= lastTime) return
        lastPageTimes[key] = refreshTime
        adapter.updateCalendarPage(page)
    }

    fun setYDirection(direction: ScrollState.ScrollDirection): Boolean {
        if (direction == yDirection.get()) return false
        yDirection.set(direction)
        return true
    }

    fun isScrolling(): Boolean {
        // Any direction other than STOP counts as scrolling, and a null direction counts as not
        // scrolling.
        return yDirection.get()?.takeUnless { it == ScrollState.ScrollDirection.STOP } != null
    }

    // Time span from the first day to the last day of the page that contains the given index.
    private fun pageRange(start: Int, adapter: CalendarAdapter): LongRange? {
        val count = adapter.daysPerPage
        val maxIndex = adapter.itemCount - 1
        // Rounds down to the page's first index. With 7 days per page, index 16 gives 14, and the
        // end index 20 is clipped to the last item.
        val startIndex = start - start % count
        val endIndex = (startIndex + count - 1).coerceAtMost(maxIndex)
        val startDay = adapter.getCalendarDay(startIndex) ?: return null
        val endDay = adapter.getCalendarDay(endIndex) ?: return null
        return LongRange(startDay.startMillis, endDay.endMillis)
    }

    fun updateVisibleRange(
        firstVisibleIndex: Int,
        lastVisibleIndex: Int,
        adapter: CalendarAdapter,
        newPageReachedListener: PageReachedListener?
    ): List<LongRange> {
        // If any needed day is not loaded, the previous ranges are kept and returned unchanged.
        val ranges = rangesBetween(firstVisibleIndex, lastVisibleIndex, adapter) ?: return visibleRanges
        if (visibleRanges != ranges && newPageReachedListener != null) {
            // Only ranges absent from the previous list are reported, each as its first and last
            // millisecond.
            ranges.minus(visibleRanges).forEach {
                newPageReachedListener.onPageReached(it.first, it.last)
            }
        }
        visibleRanges = ranges
        return visibleRanges
    }

    // Page ranges of every page touched by the visible index span; null if a day is not loaded.
    private fun rangesBetween(start: Int, end: Int, adapter: CalendarAdapter): List<LongRange>? {
        val step = adapter.daysPerPage
        // Integer division gives page numbers. With 7 per page, start 5 and end 20 fall on pages 0
        // and 2, so count is 3.
        val firstPage = start / step
        val lastPage = end / step
        val firstRange = pageRange(start, adapter) ?: return null
        val ranges = mutableListOf(firstRange)
        val count = lastPage - firstPage + 1
        if (count > 2) {
            val startIndex = start + step
            val endIndex = lastPage * step
            // In that example, startIndex 12 and endIndex 14 visit only index 12, which is page 1.
            for (index in startIndex until endIndex step step) {
                ranges += pageRange(index, adapter) ?: return null
            }
        }
        // The last page is added separately, so a span within one page yields a single range.
        if (count > 1) ranges += pageRange(end, adapter) ?: return null
        return ranges
    }

}
