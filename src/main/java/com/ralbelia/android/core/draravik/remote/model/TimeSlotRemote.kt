/*
 * Carries one time slot as Gson reads it from the server and turns it into a display-ready
 * TimeSlot. The day, hour and minute are read back from the Calendar that TimeSlotConverter
 * returns for the stored values.
 */
package com.ralbelia.android.core.draravik.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.draravik.AMorPM
import com.ralbelia.android.core.draravik.DayOfWeek
import com.ralbelia.android.core.draravik.TimeSlotConverter
import com.ralbelia.android.core.draravik.domain.model.TimeSlot
import java.util.Calendar

data class TimeSlotRemote(
    val id: Long,
    @SerializedName("social_profile_id")
    val socialProfileId: Long,
    @SerializedName("wday")
    val day: Int,
    val hour: Int,
    val minute: Int,
    @SerializedName("created_time")
    val createdTime: Long
) {
    fun asDomainModel(): TimeSlot {
        val time = TimeSlotConverter.convertTimeToCurrentTimeZone(day, hour, minute)
        val minute = time.get(Calendar.MINUTE)
        // Pads single-digit minutes to two characters, so 5 becomes "05" while 45 stays "45".
        val minuteString = if (minute in 0..9) "0$minute" else "$minute"
        // Calendar.SATURDAY (7) is mapped to day 0
        return TimeSlot(
            id = id,
            socialProfileId = socialProfileId,
            day = if (time.get(Calendar.DAY_OF_WEEK) == 7) 0 else time.get(Calendar.DAY_OF_WEEK),
            dayOfWeek = if (time.get(Calendar.DAY_OF_WEEK) == 7) DayOfWeek.fromInt(0).toString() else DayOfWeek.fromInt(time.get(Calendar.DAY_OF_WEEK)).toString(),
            hour = if (time.get(Calendar.HOUR) == 0) 12 else time.get(Calendar.HOUR),
            minute = minuteString,
            amPm = AMorPM.fromInt(time.get(Calendar.AM_PM)).toString()
        )
    }
}
