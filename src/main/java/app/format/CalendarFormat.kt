package app.format

import java.text.DateFormatSymbols
import java.util.Calendar
import util.toYearMonthDay

/**
 * Texts of the calendar's day columns.
 */
object CalendarFormat {

    /** The month's name in the default locale; [month] as in Calendar.MONTH. */
    @JvmStatic
    fun formatMonth(month: Int): String = DateFormatSymbols.getInstance().months[month]

    /** The key of the day, the same text as the drawables' labels. */
    @JvmStatic
    fun formatDayKey(day: Calendar): String = day.toYearMonthDay()
}
