package util

import java.util.Calendar
import java.util.Locale

/**
 * The calendar day as "yyyy-MM-dd"; the calendar keys its days by this text.
 */
fun Calendar.toYearMonthDay(): String =
    String.format(
        Locale.US,
        "%04d-%02d-%02d",
        get(Calendar.YEAR),
        get(Calendar.MONTH) + 1,
        get(Calendar.DAY_OF_MONTH)
    )
