/*
 * Shared shape of a time slot, used both in create and update request bodies and in slot
 * responses.
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TimeSlotEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("social_profile_id") val socialProfileId: Int? = null,
    @SerializedName("wday") val wday: Int? = null,
    @SerializedName("hour") val hour: Int? = null,
    @SerializedName("minute") val minute: Int? = null,
    @SerializedName("created_time") val createdTime: Int? = null
)
