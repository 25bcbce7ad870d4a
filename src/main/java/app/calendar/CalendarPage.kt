/*
 * Holds the entries for one time span; key, dayCount and startDate are each computed once on first
 * access, and key lets the view model compare refresh times per span.
 */
package app.calendar

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import util.toYearMonthDay

data class CalendarPage(
    private val startTime: Long,
    private val endTime: Long,
    val entries: List<CalendarEntry>,
    val refreshTime: Long
) {

    val key by lazy {
        "${startTime}_$endTime"
    }

    val dayCount by lazy {
        // Rounded rather than truncated, so a span one hour short of 7 days (6.96 days) still
        // gives 7.
        val days = (endTime.toDouble() - startTime) / TimeUnit.DAYS.toMillis(1L)
        days.roundToInt()
    }

    val startDate: String by lazy {
        val calendar = Calendar.getInstance()
        calendar.time = Date(startTime)
        calendar.toYearMonthDay()
    }

}
