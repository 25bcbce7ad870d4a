package com.ralbelia.android.core.draravik.domain.model

import com.ralbelia.android.core.draravik.AMorPM
import com.ralbelia.android.core.draravik.TimeSlotConverter
import com.ralbelia.android.core.draravik.remote.model.TimeSlotRequestBody
import java.util.Calendar

data class TimeSlot(
    val id: Long = 0,
    val socialProfileId: Long,
    val day: Int,
    val dayOfWeek: String,
    val hour: Int,
    val minute: String,
    val amPm: String,
    val action: TimeSlotAction? = null
) {

    /**
     * The slot is sent in GMT, so the day can shift when the hour crosses midnight. The shown
     * hour 12 (noon as 12 pm, midnight as 12 am) is 0 on the converter's 0–11 clock.
     */
    fun toRequestRemoteModel(): TimeSlotRequestBody.TimeSlotRequest {
        val calendar = TimeSlotConverter.convertTimeToGMT(
            day,
            hour % 12,
            minute.toInt(),
            AMorPM.fromString(amPm).ordinal
        )

        // Calendar numbers days from Sunday 1 to Saturday 7. Here Saturday (7) becomes 0, and
        // Sunday to Friday keep 1 to 6.
        val wday = calendar.get(Calendar.DAY_OF_WEEK).let {
            if (it == 7) 0 else it
        }

        return TimeSlotRequestBody.TimeSlotRequest(
            socialProfileId,
            wday,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
    }
}
