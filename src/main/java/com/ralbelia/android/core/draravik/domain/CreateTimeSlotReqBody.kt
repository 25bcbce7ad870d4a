/*
 * Request body for creating a time slot, nesting the fields under time_slot.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CreateTimeSlotReqBody constructor(
    socialProfileId: Int,
    wday: Int,
    hour: Int,
    minute: Int
) {

    /**
     * Constructor arguments are not properties, so only this object is serialized; its id and
     * createdTime stay null.
     */
    @SerializedName("time_slot")
    val timeSlot: TimeSlotEntity = TimeSlotEntity(
        socialProfileId = socialProfileId,
        wday = wday,
        hour = hour,
        minute = minute
    )
}
