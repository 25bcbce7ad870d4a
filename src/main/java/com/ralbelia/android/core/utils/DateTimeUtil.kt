/*
 * Converts between epoch seconds and milliseconds, formats java.time dates and times for display,
 * and compares timestamps. Each formatter uses java.time formatting on API 26 and above and falls
 * back to SimpleDateFormat below that, both with the default locale and system zone. The GMT
 * helpers copy only the year, month and day from a calendar in one zone into a calendar in
 * another. convertGMTTimeToLocalDateString chains three steps: second-to-millisecond conversion,
 * that date copy, and the date formatter.
 */
package com.ralbelia.android.core.utils

import android.annotation.SuppressLint
import android.os.Build
import com.ralbelia.android.core.errors.ExceptionHelper
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeUtil {

    //Convert milliseconds to seconds since Instant.EPOCH
    @JvmStatic
    fun Long.toEpoch() = this.asEpochSecond()

    //Convert seconds since Instant.EPOCH start time to MILLIS
    @JvmStatic
    fun Long.toMilliseconds() = this.asEpochMillisecond()

    /**
     * Output is a month abbreviation, two-digit day, year and 12-hour time with AM or PM; any
     * exception is logged and an empty string is returned.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertDateTimeToString(localDateTime: LocalDateTime): String {
        return try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val formatter = java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy h:mm a")
                localDateTime.format(formatter)
            } else {
                val sdf = SimpleDateFormat("MMM dd, yyyy h:mm a")
                // Date needs an instant, so the fallback pins the local value to the system zone
                // first.
                sdf.format(java.util.Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant()))
            }
        }catch (e: Exception) {
            ExceptionHelper.log(Throwable("Invalid dateTime: $localDateTime"))
            ""
        }
    }

    /**
     * Unlike the other formatters, this one has no try block, so formatting failures reach the
     * caller.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertDateToString(localDate: LocalDate): String {
        return   if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy")
            localDate.format(formatter)
        } else {
            val sdf = SimpleDateFormat("MMM dd, yyyy")
            sdf.format(java.util.Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        }
    }

    /**
     * Takes epoch seconds. The date shown is the UTC calendar date of that instant, not the local
     * date at that instant.
     */
    fun convertGMTTimeToLocalDateString(gmtTime: Long): String {
        val calendar = convertGMTTimeToLocalTime(gmtTime.toMilliseconds())
        // Calendar.getInstance gives the system zone, so this normally resolves to that zone.
        val zone: ZoneId = calendar.timeZone?.toZoneId() ?: ZoneId.systemDefault()
        // The calendar keeps the current wall-clock time on the copied date, and reading it back
        // in the same zone returns that same date.
        val dateTime = LocalDateTime.ofInstant(calendar.toInstant(), zone)
        return convertDateToString(dateTime.toLocalDate())
    }

    /**
     * Formats the hour and minutes in 12-hour form; the fallback attaches today's date only
     * because Date needs a full instant.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertTimeToString(localTime: java.time.LocalTime): String {
        return try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val formatter = java.time.format.DateTimeFormatter.ofPattern("h:mm a")
                localTime.format(formatter)
            } else {
                val sdf = SimpleDateFormat("h:mm a")
                val now = java.time.LocalDate.now()
                val instant: Instant = localTime.atDate(LocalDate.of(now.year, now.month, now.dayOfMonth))
                    .atZone(ZoneId.systemDefault()).toInstant()
                sdf.format(java.util.Date.from(instant))
            }
        }catch (e: Exception){
            ExceptionHelper.log(Throwable(" Invalid time :$localTime"))
            ""
        }
    }

    /**
     * Returns a default-zone calendar set to the UTC calendar date of gmtTime in milliseconds; set
     * leaves the time of day at the moment of the call. For example, an instant at 02:00 UTC stays
     * on its UTC day even in a zone five hours behind, where it was still the previous evening.
     */
    fun convertGMTTimeToLocalTime(gmtTime: Long): Calendar {
        val gmtCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        gmtCalendar.timeInMillis = gmtTime
        val localCalendar = Calendar.getInstance()
        localCalendar.set(gmtCalendar[Calendar.YEAR], gmtCalendar[Calendar.MONTH], gmtCalendar[Calendar.DAY_OF_MONTH])
        return localCalendar
    }

    /**
     * This mirrors the method above: the local calendar date of localTime in milliseconds is set
     * on a UTC calendar, whose time of day stays at the current UTC clock time.
     */
    fun convertLocalTimeToGMTTime(localTime: Long): Calendar {
        val localCalendar = Calendar.getInstance()
        localCalendar.timeInMillis = localTime
        val gmtCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        gmtCalendar.set(localCalendar[Calendar.YEAR], localCalendar[Calendar.MONTH], localCalendar[Calendar.DAY_OF_MONTH])
        return gmtCalendar
    }

    /**
     * Returns true only when calendarTime is strictly earlier, so equal times are not past; both
     * values must use the same unit.
     */
    fun isTimeInPast(currentTime: Long, calendarTime: Long): Boolean {
        val delta = currentTime - calendarTime
        return delta > 0
    }

    /**
     * Both arguments must be milliseconds. Because toMinutes truncates, a delta of 5 minutes 59
     * seconds gives 5 and is not past; the cutoff is 6 whole minutes.
     */
    fun isScheduleTimeInPast(currentTime: Long, calendarTime: Long): Boolean {
        val delta = currentTime - calendarTime
        //only counts as past once more than 5 minutes have elapsed
        return delta > 0 && TimeUnit.MILLISECONDS.toMinutes(delta) > 5
    }

    /**
     * time is epoch seconds, converted to milliseconds before being subtracted from the clock.
     * Because toHours truncates, a gap of 24 hours 59 minutes gives 24 and returns false, so this
     * is true only after 25 whole hours.
     */
    fun is24HoursPassedSincePosted(time: Long): Boolean {
        val delta: Long = System.currentTimeMillis() - time.toMilliseconds()
        val hours: Long = TimeUnit.MILLISECONDS.toHours(delta)
        return hours > 24
    }
}
