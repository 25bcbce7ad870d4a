/*
 * Builds a calendar day view by adding child views to a ConstraintLayout and pinning each view's
 * top edge to a pixel offset worked out from a minute of the day. constrainCalendarDrawables is
 * the entry point. It first places inserts and highlights from the day's non-entries. It then
 * places the day's entries grouped by start time, as either a single entry view or one cluster
 * view. Every placement uses minutesToPixels, and setGuidelinePosition uses it too, so guidelines
 * line up with the placed views.
 */
package app.ui.views

import android.content.res.Resources
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.R
import app.calendar.CalendarDay
import app.calendar.CalendarEntry
import app.calendar.CalendarEntryCluster
import app.calendar.CalendarEntryInsert
import app.calendar.CalendarHighlight
import app.calendar2.CalendarDrawableView
import app.calendar2.CalendarEntryView
import app.calendar2.CalendarHighlightView
import app.calendar2.ClusterView

object CalendarLayoutBinder {

    /**
     * Wraps a highlight in a faded view with the highlight's colour. The view is one hour_height
     * tall, takes the layout's width at the moment of the call, and sits at the highlight's minute
     * of the day.
     */
    private fun addTimedEntry(layout: ConstraintLayout, highlight: CalendarHighlight, clickListener: CalendarHighlightView.HighlightClickListener?) {
        val view = CalendarHighlightView(layout.context, highlight, clickListener).apply {
            fadeTo(0.1f)
            setHighlightColor(highlight.color)
        }
        placeViewInLayout(layout, view, minutesToPixels(layout.resources, highlight.time.minuteOfDay), {
            it.layoutParams.width = layout.width
            it.layoutParams.height = it.resources.getDimension(R.dimen.hour_height).toInt()
        })
    }

    /**
     * The view is added before the set is cloned because clone copies the layout's current
     * children and their layout params. onViewReady also runs before clone, so sizes set there go
     * into the set and are not overwritten by applyTo. Constraints attach through view.id, so the
     * view needs an id. The view is stretched between the parent's start and end and offset from
     * the parent's top by minutesTop.
     */
    private fun placeViewInLayout(layout: ConstraintLayout, view: View, minutesTop: Int, onViewReady: (view: View) -> Unit = {}) {
        layout.addView(view)
        onViewReady(view)
        ConstraintSet().apply {
            clone(layout)
            connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, minutesTop)
            connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(layout)
        }
    }

    fun addClusterView(
            container: ConstraintLayout,
            entryCluster: CalendarEntryCluster,
            clusterEntryClick: ClusterView.ClusterClickListener
    ) {
        // Does the same placement as placeViewInLayout, written inline. The top offset comes from
        // the first entry of the cluster, so the cluster's order decides where the group starts.
        val clusterGroup = ClusterView.create(container.context, entryCluster, clusterEntryClick)
        container.addView(clusterGroup)

        val startingEntry = entryCluster.cluster.first()
        val minutesTop = minutesToPixels(container.resources, startingEntry.timeIndex)
        ConstraintSet().apply {
            clone(container)
            connect(clusterGroup.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, minutesTop)

            connect(clusterGroup.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(clusterGroup.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(container)
        }
    }

    fun addSingleEntryView(container: ConstraintLayout, calendarEntry: CalendarEntry, clickListener: CalendarEntryView.EntryClickListener) {
        val singleEntry = CalendarEntryView(container.context, calendarEntry, clickListener)
        placeViewInLayout(container, singleEntry, minutesToPixels(container.resources, calendarEntry.timeIndex))
    }

    @JvmStatic
    fun setEntryBackground(container: ConstraintLayout, calendarEntry: CalendarEntry) {
        // Only caption-only entries get a special background, and the checks run in this order. An
        // entry that is both upcoming-and-disabled and a draft therefore shows the active
        // drawable. Every other entry gets the default.
        container.background = if (calendarEntry.captionOnly && calendarEntry.isUpcomingAndDisabled) {
            ContextCompat.getDrawable(container.context, R.drawable.entry_active)
        } else if (calendarEntry.captionOnly && calendarEntry.isExpiredAndDisabled) {
            ContextCompat.getDrawable(container.context, R.drawable.entry_default)
        } else if (calendarEntry.captionOnly && calendarEntry.isDraft) {
            ContextCompat.getDrawable(container.context, R.drawable.entry_draft)
        } else {
            ContextCompat.getDrawable(container.context, R.drawable.entry_default)
        }
    }

    @JvmStatic
    fun setGuidelinePosition(guideline: Guideline, minute: Int) {
        // Uses the same conversion as the entry views, including the half-offset shift, so a
        // guideline at minute m sits level with an entry that starts at m.
        val position = minutesToPixels(guideline.resources, minute)
        guideline.setGuidelineBegin(position)
    }

    private fun addDayEntries(layout: ConstraintLayout, calendarDay: CalendarDay) {
        // Inserts become drawable views at their minute, and highlights are added with no click
        // listener. Anything else is only logged.
        for (entry in calendarDay.nonEntries) {
            when (entry) {
                is CalendarEntryInsert -> {
                    val drawable = CalendarDrawableView(layout.context, entry)
                    placeViewInLayout(layout, drawable, minutesToPixels(layout.resources, entry.time.minuteOfDay))
                }
                is CalendarHighlight -> {
                    addTimedEntry(layout, entry, null)
                }
                else -> {
                    Log.i("SAM -- Func_s", " else() .(ConstraintLayoutBindingAdapter.kt:52)")
                }
            }
        }
    }

    private fun addEntryGroups(
            layout: ConstraintLayout,
            calendarDay: CalendarDay,
            singleEntryClick: CalendarEntryView.EntryClickListener,
            clusterEntryClick: ClusterView.ClusterClickListener
    ) {
        // Each map value holds the entries that share a start. One entry gets its own view, and
        // two or more are wrapped into a cluster.
        val clusters = calendarDay.getClustersByStart()
        if (clusters.isEmpty()) return

        for (hourKey in clusters.keys) {
            val hourBlock = clusters[hourKey] ?: break
            if (hourBlock.size == 1) {
                addSingleEntryView(layout, hourBlock.first(), singleEntryClick)
            } else {
                val entryCluster = CalendarEntryCluster(hourBlock)
                addClusterView(layout, entryCluster, clusterEntryClick)
            }
        }
    }

    @JvmStatic
    fun constrainCalendarDrawables(
            container: ConstraintLayout,
            calendarDay: CalendarDay,
            singleEntryClick: CalendarEntryView.EntryClickListener,
            clusterEntryClick: ClusterView.ClusterClickListener
    ) {
        Log.i("SAM -- Func_s", " constrainCalendarDrawables() .(ConstraintLayoutBindingAdapter.kt:38)")
        // Non-entries are added before the grouped entries, so the entries are later children and
        // draw over them. Views are only ever added, never removed, so calling this again on the
        // same container adds a second set.
        addDayEntries(container, calendarDay)
        addEntryGroups(container, calendarDay, singleEntryClick, clusterEntryClick)
    }

    // Converts a minute of the day into a top offset in pixels, shifted up by half the entry offset.
    fun minutesToPixels(res: Resources, newMinuteOfDay: Int): Int {
        // deadSpace is the pixel height of one hour.
        val deadSpace = res.getDimension(R.dimen.hour_height)
        val padding = res.getDimension(R.dimen.entry_offset).toInt() / 2
        val lastMinute = newMinuteOfDay % 60
        // Whole hours and leftover minutes are scaled separately, then half of entry_offset is
        // subtracted. For example, with hour_height 60 px and entry_offset 10 px, minute 90 gives
        // 60 + 30 = 90, minus 5, which is 85.
        val minutesInPx = (newMinuteOfDay / 60) * deadSpace
        val interHour = (lastMinute / 60.0f) * deadSpace
        return (minutesInPx + interHour).toInt() - padding
    }
}
