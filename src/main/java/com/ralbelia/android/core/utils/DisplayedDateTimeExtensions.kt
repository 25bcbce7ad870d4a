/*
 * Formats epoch seconds for display and converts between epoch milliseconds and seconds by
 * dividing or multiplying by 1000.
 */
package com.ralbelia.android.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Return a user displayed time in seconds
 */
fun Long.asDisplayedDateTime(locale: Locale = Locale.getDefault()): String {
    val formatter = SimpleDateFormat("MMM d, yyyy h:mm a", locale)
    // Multiplying by 1000 turns the seconds into the milliseconds that Date expects.
    val date = Date(this * 1000)
    return formatter.format(date)
}

/**
 * Integer division truncates, so 1999 milliseconds becomes 1 second.
 */
fun Long.asEpochSecond() = this / 1000

fun Long.asEpochMillisecond() = this * 1000
