package sketch

import app.calendar.CalendarEntry
import app.calendar.CalendarEntryCluster
import app.calendar.CalendarEntryInsert

/**
 * Listeners the calendar view tells of its gestures.
 */

/** A dragged entry was dropped: the entry at its new time, then the entry as it was. */
fun interface DropGestureListener {
    fun onDrop(movedEntry: CalendarEntry, originalEntry: CalendarEntry)
}

/** A new-post placeholder was dropped at a time. */
fun interface InsertDropGestureListener {
    fun onInsert(entry: CalendarEntryInsert)
}

fun interface EntryClickedListener {
    fun onEntryClicked(entry: CalendarEntry)
}

fun interface ClusterClickedListener {
    fun onClusterClicked(cluster: CalendarEntryCluster)
}

/** A range of days not seen before came into view; times in milliseconds. */
fun interface PageReachedListener {
    fun onPageReached(startTime: Long, endTime: Long)
}

/** A drag on the calendar began. */
fun interface DragStartedListener {
    fun invoke()
}
