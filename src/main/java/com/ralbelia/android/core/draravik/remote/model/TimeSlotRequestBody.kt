/*
 * Wraps the fields of a new time slot under the "time_slot" key, which Gson writes as the request
 * JSON.
 */
package com.ralbelia.android.core.draravik.remote.model

import com.google.gson.annotations.SerializedName

data class TimeSlotRequestBody(
    @SerializedName("time_slot")
    val timeSlot: TimeSlotRequest
) {
    data class TimeSlotRequest(
        @SerializedName("social_profile_id")
        val socialProfileId: Long,
        @SerializedName("wday")
        val day: Int,
        val hour: Int,
        val minute: Int
    )
}
