package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The calendar's day as "yyyy-MM-dd" in its own time zone, the key that calendar entries are
 * grouped by.
 */
fun Calendar.toYearMonthDay(): String {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    format.timeZone = timeZone
    return format.format(time)
}
