/*
 * Reply wrapper that reads a single slot from the time_slot key, the same envelope
 * CreateTimeSlotReqBody sends.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TimeSlotResponse constructor(
    @SerializedName("time_slot")
    val timeSlot: TimeSlotEntity
)
