package app.time

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats times of day for the 12-hour clock (e.g. "2:30 PM").
 */
object TimeFormatter {

    fun convertTo12Hours(time: LocalDateTime): String =
        time.format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
}
