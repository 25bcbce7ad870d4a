/*
 * Checks whether an epoch-second schedule time falls on the same weekday and hour as any start
 * time in a list, ignoring minutes.
 */
package com.ralbelia.android.core.utils

import com.ralbelia.android.core.bttp.model.BttpTime
import java.util.Calendar

object BttpUtil {

    fun isScheduledForBttp(scheduleEpochSecond: Long, bttpTimes: List<BttpTime>): Boolean {
        val cal = Calendar.getInstance()
        cal.clear()
        // Weekday and hour are read in the device default time zone, because Calendar.getInstance
        // uses that zone.
        cal.timeInMillis = scheduleEpochSecond * 1000L
        // Calendar numbers Sunday as 1, so subtracting one gives Monday 1 through Saturday 6, and
        // the resulting 0 for Sunday is mapped to 7, giving a Monday-first 1 to 7 scale.
        val scheduleDayNum = if (cal.get(Calendar.DAY_OF_WEEK) - 1 != 0) cal.get(Calendar.DAY_OF_WEEK) - 1 else 7
        val scheduleHour = cal.get(Calendar.HOUR_OF_DAY)
        bttpTimes.forEach {
            if (it.startTime.dayOfWeek.value == scheduleDayNum && it.startTime.hour == scheduleHour) {
                return true
            }
        }
        return false
    }

}
