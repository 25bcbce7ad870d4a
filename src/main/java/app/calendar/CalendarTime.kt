/*
 * Captures one instant in the default time zone three ways: as a day string, as minutes since
 * midnight, and as raw milliseconds. fromMillis builds a Calendar and passes it to fromCalendar.
 */
package app.calendar

import java.util.Calendar
import java.util.Date
import util.toYearMonthDay

data class CalendarTime(
    val yearMonthDay: String,
    val minuteOfDay: Int,
    val timeInMillis: Long
) {

    companion object {

        fun fromMillis(timeInMillis: Long): CalendarTime {
            val calendar = Calendar.getInstance()
            calendar.time = Date(timeInMillis)
            return fromCalendar(calendar)
        }

        fun fromCalendar(calendar: Calendar): CalendarTime {
            val yearMonthDay = calendar.toYearMonthDay()
            // HOUR_OF_DAY runs 0–23, so 14:35 gives 14*60+35 = 875, which always falls within
            // 0..1439.
            val minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            val timeInMillis = calendar.timeInMillis
            return CalendarTime(yearMonthDay, minuteOfDay, timeInMillis)
        }

    }

}
