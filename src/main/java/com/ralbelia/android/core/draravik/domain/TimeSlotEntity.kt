/*
 * Gson model of a time slot in which every field is nullable with a default, so missing JSON keys
 * stay null; with every parameter defaulted Kotlin also generates a no-argument constructor.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TimeSlotEntity constructor(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("social_profile_id")
    val socialProfileId: Int? = null,
    @SerializedName("wday")
    val wday: Int? = null,
    @SerializedName("hour")
    val hour: Int? = null,
    @SerializedName("minute")
    val minute: Int? = null,
    @SerializedName("created_time")
    val createdTime: Int? = null
)
