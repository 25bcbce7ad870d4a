/*
 * Converts timestamps between seconds and milliseconds and checks elapsed time against thresholds
 * in whole hours or minutes; the converters expect second-based input to be multiplied by 1000.
 */
package com.ralbelia.core.utils

import java.util.concurrent.TimeUnit

object DateTimeUtil {

    @JvmStatic
    fun toEpoch(time: Long) = time.asEpochSecond()

    @JvmStatic
    fun toMilliseconds(time: Long) = time.asEpochMillisecond()

    fun is24HoursPassedSincePosted(time: Long): Boolean {
        val milli = System.currentTimeMillis() - toMilliseconds(time)
        return TimeUnit.MILLISECONDS.toHours(milli) > 24
    }

    fun isScheduleTimeInPast(currentTime: Long, calendarTime: Long): Boolean {
        val diff = currentTime - calendarTime

        // Minutes are truncated, so a gap of 5m59s counts as 5 and is not past; six full minutes
        // are needed.
        return if (diff > 0) TimeUnit.MILLISECONDS.toMinutes(diff) > 5
        else false
    }

    fun isTimeInPast(currentTime: Long, calendarTime: Long) = currentTime - calendarTime > 0
}
