/*
 * Describes a calendar view that can be dragged and faded: it supplies a drag shadow, two trackers
 * and its backing drawable.
 */
package app.calendar2

import android.view.View
import app.calendar.CalendarDrawable
import app.drag.DragTracker

interface CalendarItem: AlphaTarget {
    fun createDragShadowBuilder(view: View): View.DragShadowBuilder
    val dragTracker: DragTracker
    val drawable: CalendarDrawable
    val tracker: DragTracker
}
