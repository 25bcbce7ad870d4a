/*
 * One post from an auto-schedule response, with its id and its scheduled time.
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutoScheduledPost(
    @SerializedName("id") val postId: Int,
    @SerializedName("scheduled_time") var scheduledTime: Long,
)
