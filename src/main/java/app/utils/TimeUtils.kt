/*
 * True when this lies from otherMillis up to one millisecond before an hour later.
 */
package app.utils

import android.text.format.DateUtils.HOUR_IN_MILLIS

fun Long.isWithinHour(otherMillis: Long): Boolean = this in (otherMillis..(otherMillis + HOUR_IN_MILLIS - 1))
