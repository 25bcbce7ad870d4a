/*
 * Holds the time_slots list that Gson parses; the list may be null.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TimeSlotsResponse(
    @SerializedName("time_slots") val timeSlots: List<TimeSlotEntity>?
)
