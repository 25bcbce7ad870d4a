/*
 * Moves a slot's week-relative day, hour and minute into another time zone by adding the
 * difference of raw UTC offsets. Minutes carry into hours, hours into days, and days wrap around
 * the seven-day week.
 */
package com.ralbelia.android.core.draravik.model

import java.util.TimeZone

/**
 * Milliseconds to add to move a local time from tzOld to tzNew, taken from standard offsets only.
 */
private fun calculateOffset(
    tzNew: TimeZone,
    tzOld: TimeZone,
    useDaylightTime: Boolean = false
): Int = tzNew.rawOffset - tzOld.rawOffset

private const val MILLI_SEC_IN_HOUR = 60 * 60 * 1_000
private const val MILLI_SEC_IN_MINUTE = 60 * 1_000

private const val DAY_IN_WEEK = 7
private const val HOUR_IN_DAY = 24
private const val MINUTE_IN_HOUR = 60

internal fun TimeSlot.changeTimeZone(targetTimeZone: TimeZone): TimeSlot {
    return if (timeZone.hasSameRules(targetTimeZone)) {
        copy(timeZone = targetTimeZone)
    } else {
        var hour = hourOfDay
        var day = dayOfWeek
        var minute = minuteOfHour

        calculateOffset(targetTimeZone, timeZone).let {
            // Integer division truncates toward zero, so a -5:30 gap (-19,800,000 ms) gives
            // gapHour -5 and a minute change of -30.
            val gapHour = it / MILLI_SEC_IN_HOUR
            minute += (it % MILLI_SEC_IN_HOUR) / MILLI_SEC_IN_MINUTE

            // E.g. 10:45 with a +5:30 gap: minute 75 becomes 15 with carry 1, so hour becomes 16.
            val carry = if (minute < 0) {
                minute += MINUTE_IN_HOUR
                -1
            } else if (minute >= MINUTE_IN_HOUR) {
                minute -= MINUTE_IN_HOUR
                1
            } else {
                0
            }

            hour = hourOfDay + gapHour + carry
            day = dayOfWeek + if (hour < 0) {
                hour += HOUR_IN_DAY
                -1
            } else if (hour >= HOUR_IN_DAY) {
                hour -= HOUR_IN_DAY
                1
            } else {
                0
            }
            // E.g. day 6 plus 1 becomes 0, and day 0 minus 1 becomes 6.
            day = if (day < 0) {
                DAY_IN_WEEK + day
            } else if (day >= DAY_IN_WEEK) {
                day - DAY_IN_WEEK
            } else {
                day
            }
        }

        copy(
            dayOfWeek = day,
            hourOfDay = hour,
            minuteOfHour = minute,
            timeZone = targetTimeZone
        )
    }
}

/**
 * Orders by elapsedTimeInWeek; slots with equal times keep their input order.
 */
internal fun Collection<TimeSlot>.sortByTime(ascending: Boolean = true): List<TimeSlot> {
    return if (ascending) {
        sortedWith(Comparator { o1, o2 -> compareValues(o1.elapsedTimeInWeek, o2.elapsedTimeInWeek) })
    } else {
        sortedWith(Comparator { o1, o2 -> compareValues(o2.elapsedTimeInWeek, o1.elapsedTimeInWeek) })
    }
}
