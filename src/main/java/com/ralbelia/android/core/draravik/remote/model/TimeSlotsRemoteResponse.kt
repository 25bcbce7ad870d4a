/*
 * Gson target for a response holding a "time_slots" array of slots.
 */
package com.ralbelia.android.core.draravik.remote.model

import com.google.gson.annotations.SerializedName

data class TimeSlotsRemoteResponse(
    @SerializedName("time_slots")
    val timeSlotsList: List<TimeSlotRemote>
)
