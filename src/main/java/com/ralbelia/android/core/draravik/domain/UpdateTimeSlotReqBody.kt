/*
 * Update request body: the constructor folds wday, hour and minute into one TimeSlotEntity, which
 * Gson writes under time_slot.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateTimeSlotReqBody(
    wday: Int,
    hour: Int,
    minute: Int
) {
    @SerializedName("time_slot") val timeSlot: TimeSlotEntity?

    init {
        timeSlot = TimeSlotEntity(wday = wday, hour = hour, minute = minute)
    }
}
