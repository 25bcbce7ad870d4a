/*
 * Fills the caption and time TextViews of a calendar item from a CalendarEntry. It picks
 * visibility and text colour from the entry's draft, expired and upcoming flags. Times are minutes
 * since midnight, shown on a 12-hour clock as "h:mm" with no AM/PM.
 */
package app.ui.views

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.R
import app.calendar.CalendarEntry

/**
 * Binding helpers for the caption and time labels shown inside a calendar item.
 */
object TimeTextBinding {
    @JvmStatic
    @SuppressLint("SuspiciousIndentation")
    fun bindTextViewModel(textView: TextView, entry: CalendarEntry?) {
            // A null entry leaves the view exactly as it was.
            entry ?: return
            // The caption is shown only for caption-only entries and removed from layout
            // otherwise.
            textView.visibility = when(entry.captionOnly) {
                true -> View.VISIBLE
                else -> View.GONE
            }

        textView.text = entry.caption
        // Draft is checked first, so a draft that is also expired still gets the draft colour.
        when {
            entry.isDraft -> textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.draft_caption_text
                )
            )

            entry.isExpiredAndDisabled -> textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.caption_hidden_text_color_expired
                )
            )

            else -> textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.caption_text_color
                )
            )
        }

    }

    @JvmStatic
    fun bindTimeText(textView: TextView, calendarModel: CalendarEntry) {
        // A negative index means there is no time, so the label is cleared and its colour is left
        // unchanged.
        if (calendarModel.timeIndex < 0) {
            textView.text = ""
            return
        }
        // timeIndex holds minutes since midnight, shown on a 12-hour clock
        val hour = calendarModel.timeIndex / 60 % 12
        // Midnight and noon both give hour 0 and show as 12. For example, 810 becomes 13 % 12 = 1,
        // minute 30, giving "1:30", and 720 gives "12:00".
        val displayHour = if (hour == 0) 12 else hour
        val minute = calendarModel.timeIndex % 60
        val time = String.format("%02d", minute)
        var timeString = "$displayHour:$time"
        // Drafts show the word instead of the time, although the time string is still computed.
        if (calendarModel.isDraft) timeString = "Draft"
        textView.text = timeString

        @ColorInt
        val textColor = when {
            // The upcoming case is checked before the expired one. Entries that are not
            // caption-only always fall to the else colour.
            calendarModel.captionOnly && calendarModel.isUpcomingAndDisabled ->
                ContextCompat.getColor(textView.context, R.color.expired_caption_text)

            calendarModel.captionOnly && calendarModel.isExpiredAndDisabled ->
                ContextCompat.getColor(textView.context, R.color.caption_hidden_text_color)

            else ->
                ContextCompat.getColor(textView.context, R.color.draft_caption_text)
        }
        textView.setTextColor(textColor)
    }

    @JvmStatic
    fun setMinuteOfDayText(textView: TextView, minuteOfDay: Int?) {
        // Null and negative values both clear the label.
        if (minuteOfDay == null || minuteOfDay < 0) {
            textView.text = ""
        } else {
            // This uses the same 12-hour conversion as bindTimeText. For example, 545 gives hour 9
            // and minute 5, shown as "9:05".
            val hour = minuteOfDay / 60 % 12
            val displayHour = if (hour == 0) 12 else hour
            val minute = minuteOfDay % 60
            val time = String.format("%02d", minute)
            textView.text =  "$displayHour:$time"
        }
    }
}
