/*
 * Formats week and date labels. formatWeekLabel snaps a seconds timestamp to midnight on the
 * locale's first day of its week. formatWeekOrDate then names that start "THIS WEEK" or "LAST
 * WEEK", or falls back to a full date.
 */
package app.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Labels appear only when timeMillis exactly equals the start of the current or previous week,
     * so callers must pass an already snapped week start.
     */
    private fun formatWeekOrDate(timeMillis: Long): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }

        if (calendar.timeInMillis == timeMillis) {
            return "THIS WEEK"
        }

        // This moves the snapped current-week start back seven days for the second comparison.
        calendar.add(Calendar.WEEK_OF_YEAR, -1)
        if (calendar.timeInMillis == timeMillis) {
            return "LAST WEEK"
        }

        val date = Date(timeMillis)
        return SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(date)
    }

    fun formatWeekLabel(timeSeconds: Long): String {
        val calendar = Calendar.getInstance().apply {
            // Converts seconds to milliseconds: 1_000 becomes 1_000_000.
            timeInMillis = timeSeconds * 1000
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)

            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }

        return formatWeekOrDate(calendar.timeInMillis)
    }

    fun formatDate(timeMillis: Long): String {
        val date = Date(timeMillis)
        return SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(date)
    }

    /**
     * The month is Calendar's zero-based field, so January is 0. Seconds and milliseconds are not
     * set, so they carry over from the current time.
     */
    fun toMillis(year: Int, month: Int, day: Int, hours: Int, minutes: Int): Long {
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
        }.timeInMillis
    }
}
