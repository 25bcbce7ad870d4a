package com.ralbelia.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * displays long timestamp with pattern: MMM d, h:mm a
 * @receiver timestamp in seconds
 */
fun Long.asDisplayedDateTime(locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat("MMM d, h:mm a", locale).format(Date(this * 1000))

/**
 * Milliseconds to seconds with integer division, e.g. 1999 becomes 1.
 */
fun Long.asEpochSecond() = this / 1000

fun Long.asEpochMillisecond() = this * 1000
