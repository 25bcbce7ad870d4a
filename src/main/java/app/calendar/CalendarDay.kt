/*
 * Keeps one calendar day's drawables in a set ordered by time, then id, and exposes them split
 * into entries and other drawables. getClustersByStart groups entries into time windows and keeps
 * the result in entriesByStart. Each mutation that can change entries clears that cache first, so
 * the next call regroups. Size and visibility are data-binding observables, and visibility is
 * recomputed only when updateVisibility is called.
 */
package app.calendar

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.format.CalendarFormat
import java.util.Calendar
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

class CalendarDay(
    calendarDayStart: Calendar,
    private val clusterMinimumSize: Int,
    private val clusterRangeInMinute: Int,
    val today: Boolean,
    val pastDay: Boolean
) : BaseObservable() {

    private val year: Int = calendarDayStart[Calendar.YEAR]
    private val month: Int = calendarDayStart[Calendar.MONTH]
    private val label: String = "${CalendarFormat.formatMonth(month)}\n$year"
    private val dayKey: String = CalendarFormat.formatDayKey(calendarDayStart)

    // Cached clusters, keyed by the start time of each cluster range; cleared whenever entries change.
    private val entriesByStart = HashMap<Long, ArrayList<CalendarEntry>>()

    val startMillis: Long = calendarDayStart.timeInMillis
    /**
     * Last millisecond of the day, one before the next day's start; for a start of 0 this is
     * 86,399,999.
     */
    val endMillis: Long = startMillis + TimeUnit.DAYS.toMillis(1) - 1
    val dayKeyValue: String
        get() = dayKey
    val labelValue: String
        get() = label

    val sizeObservableValue = ObservableInt()
    val visibilityFlagValue = ObservableBoolean(false)

    // Ordered by time, then by id.
    private val drawables: TreeSet<CalendarDrawable> = TreeSet(
        compareBy<CalendarDrawable> { it.timeInMillis }
            .thenBy { it.id }
    )

    val entries: List<CalendarEntry>
        get() = drawables.flatMap { drawable ->
            when (drawable) {
                is CalendarEntry -> listOf(drawable)
                else -> emptyList()
            }
        }

    val nonEntries: List<CalendarDrawable>
        get() = drawables.flatMap { drawable ->
            when (drawable) {
                is CalendarEntry -> emptyList()
                else -> listOf(drawable)
            }
        }

    /**
     * The set compares drawables by time and id only, so a drawable matching an existing one on
     * both is not added and false is returned, though the cache is still cleared.
     */
    fun addDrawable(drawable: CalendarDrawable): Boolean {
        if (drawable is CalendarEntry) {
            entriesByStart.clear()
        }

        return drawables.add(drawable)
    }

    fun removeDrawable(drawable: CalendarDrawable): Boolean {
        if (drawable is CalendarEntry) {
            entriesByStart.clear()
        }
        return drawables.remove(drawable)
    }

    /**
     * Clears the cluster cache and adds the given drawables to those already held.
     */
    fun replaceDrawables(drawables: List<CalendarDrawable>) {
        entriesByStart.clear()
        this.drawables.addAll(drawables)
    }

    fun removeEntries(): Boolean {
        val removed = drawables.removeAll { it is CalendarEntry }
        if (removed) {
            entriesByStart.clear()
        }
        return removed
    }

    /**
     * Walks entries in time order and opens a new window at each entry outside the current one; a
     * window spans its start through start plus clusterRangeInMinute, both ends included. With 30
     * minutes, entries at 9:00, 9:20, 9:30 and 9:31 give a 9:00 cluster of three and a 9:31
     * cluster of one.
     */
    fun getClustersByStart(): Map<Long, ArrayList<CalendarEntry>> {
        val entryList = entries
        // No entries gives a new empty map and leaves the cache untouched.
        if (entryList.isEmpty()) return HashMap()

        if (entriesByStart.isNotEmpty()) return entriesByStart

        val clusterRangeMillis = TimeUnit.MINUTES.toMillis(clusterRangeInMinute.toLong())
        var range = LongRange(entryList.first().timeInMillis, entryList.first().timeInMillis + clusterRangeMillis)
        entryList.forEach { entry ->
            if (entry.timeInMillis in range) {
                entriesByStart.getOrPut(range.first) { ArrayList() }.add(entry)
            } else {
                val rangeStart = entry.timeInMillis
                range = LongRange(rangeStart, rangeStart + clusterRangeMillis)
                entriesByStart.getOrPut(rangeStart) { ArrayList() }.add(entry)
            }
        }
        return entriesByStart
    }

    fun updateVisibility(imageCount: Int) {
        // Past days are always visible, and today only while imageCount is below the bound size,
        // for example 3 images against 5; other days are hidden.
        val isVisible = pastDay || (today && imageCount < sizeObservableValue.get())
        visibilityFlagValue.set(isVisible)
    }

    fun showHighlights() {
        drawables.forEach { drawable ->
            if (drawable is CalendarHighlight) drawable.isSelected = true
        }
    }

    fun hideHighlights() {
        drawables.forEach { drawable ->
            if (drawable is CalendarHighlight) drawable.isSelected = false
        }
    }
}
