/*
 * One scheduled post from the auto-schedule reply, mapping JSON id and scheduled_time.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutoScheduledPost(
    @SerializedName("id")
    val postId: Int,
    @SerializedName("scheduled_time")
    var scheduledTime: Long
)
