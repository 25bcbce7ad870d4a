/*
 * Turns a weekday and time of day into a Calendar instant in the current week, either reading the
 * fields as UTC and showing them in the device zone, or the reverse.
 */
package com.ralbelia.android.core.draravik

import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone
import logging.AppLogger

object TimeSlotConverter {
    fun convertTimeToCurrentTimeZone(day: Int, hour: Int, minute: Int): Calendar {
        val timeToConvert = Calendar.getInstance()
        timeToConvert.timeZone = TimeZone.getTimeZone(ZoneId.of("Etc/UTC"))
        // day uses Calendar numbering (1 is Sunday) and moves within the week of the current date,
        // while seconds and milliseconds keep their current values.
        timeToConvert[Calendar.DAY_OF_WEEK] = day
        timeToConvert[Calendar.HOUR_OF_DAY] = hour
        timeToConvert[Calendar.MINUTE] = minute

        // Reading a field resolves the set fields into an instant while the zone is still UTC, and
        // setTimeZone only discards computed fields, so without a get here they would be resolved
        // in the new zone.
        AppLogger.log("TIME ----- ${timeToConvert[Calendar.HOUR]}:${timeToConvert[Calendar.MINUTE]}  ${timeToConvert[Calendar.DAY_OF_WEEK]}")

        timeToConvert.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())

        AppLogger.log("TIME HERE ${timeToConvert[Calendar.HOUR]}:${timeToConvert[Calendar.MINUTE]}  ${timeToConvert[Calendar.DAY_OF_WEEK]}")

        return timeToConvert
    }

    /**
     * hour is 0 to 11 and amOrPm is 0 for AM or 1 for PM, so Monday 9:15 PM in a UTC+2 zone reads
     * back as 19:15 Monday through HOUR_OF_DAY.
     */
    fun convertTimeToGMT(day: Int, hour: Int, minute: Int, amOrPm: Int): Calendar {
        val timeToConvert = Calendar.getInstance()
        timeToConvert[Calendar.DAY_OF_WEEK] = day
        timeToConvert[Calendar.HOUR] = hour
        timeToConvert[Calendar.MINUTE] = minute
        timeToConvert[Calendar.AM_PM] = amOrPm

        AppLogger.log("TIME ----- ${timeToConvert[Calendar.HOUR]}:${timeToConvert[Calendar.MINUTE]}  ${timeToConvert[Calendar.DAY_OF_WEEK]}")

        timeToConvert.timeZone = TimeZone.getTimeZone(ZoneId.of("Etc/UTC"))

        AppLogger.log("TIME UTC ${timeToConvert[Calendar.HOUR_OF_DAY]}:${timeToConvert[Calendar.MINUTE]}  ${timeToConvert[Calendar.DAY_OF_WEEK]}")

        return timeToConvert
    }



}
