/*
 * Shows one CalendarEntry in an inflated shimmer layout and reports taps on it to an optional
 * listener. As a CalendarItem, it returns the entry itself as its drawable and uses the default
 * trackers. Its drag shadow is moved so the touch point comes from DragTouchPoint rather than the
 * default.
 */
package app.calendar2

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.CalendarDrawable
import app.calendar.CalendarEntry
import app.databinding.ShimmerBinding
import app.drag.DragTouchPoint
import app.drag.DragTracker

class CalendarEntryView(
    context: Context,
    private val calendarEntry: CalendarEntry,
    private val clickListener: EntryClickListener?
): ConstraintLayout(context), CalendarItem {
    private val binding = ShimmerBinding.inflate(
        LayoutInflater.from(this.context),
        this,
        true
    ).apply {
        // Binds the entry when the view is built, so the layout shows it as soon as the view is
        // constructed.
        setItem(calendarEntry)
    }

    init {
        id = generateViewId()
        elevation = 10F
        // A click listener is always attached, so the view is always clickable even when no
        // EntryClickListener was given.
        setOnClickListener { dispatchClick(this, it) }
    }

    private fun dispatchClick(calendarEntryView: CalendarEntryView, view: View) {
        // When the listener is null, the tap is dropped without any effect.
        calendarEntryView.clickListener?.onEntryClick(calendarEntryView.calendarEntry)
    }

    override fun createDragShadowBuilder(view: View): View.DragShadowBuilder =
        EntryDragShadowBuilder(view)

    val calendarDrawable: CalendarDrawable
        get() = TODO("Not yet implemented")
    override val dragTracker: DragTracker
        get() = DragTracker.DEFAULT
    /**
     * The entry itself serves as the drawable, because CalendarEntry is used where a
     * CalendarDrawable is expected.
     */
    override val drawable: CalendarDrawable
        get() = calendarEntry
    override val tracker: DragTracker
        get() = DragTracker.DEFAULT

    override fun fadeTo(alpha: Float) {
        this.alpha = alpha
    }

    interface EntryClickListener {
        fun onEntryClick(entry: CalendarEntry)
    }

    companion object

    /**
     * The super call first sets the shadow size and the default touch point. The code then
     * replaces the touch point with DragTouchPoint.current(), truncating each coordinate with
     * toInt. For example, (12.7, 40.2) becomes (12, 40).
     */
    private class EntryDragShadowBuilder(v: View): View.DragShadowBuilder(v) {
        override fun onProvideShadowMetrics(shadowSize: Point?, touchPoint: Point?) {
            super.onProvideShadowMetrics(shadowSize, touchPoint)
            val touchOffset = DragTouchPoint.current()
            val x = touchOffset.first.toInt()
            val y = touchOffset.second.toInt()
            touchPoint?.set(x, y)
        }
    }
}
