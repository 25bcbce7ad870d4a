/*
 * Gson request body pairing media item ids with times to schedule, kept by @Keep so reflection
 * still sees its field names.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AutoScheduleReqBody constructor(
    val socialProfileId: Int,
    @SerializedName("media_item_ids")
    val mediaItemIds: Array<String>,
    @SerializedName("times")
    val times: LongArray
) {
    /**
     * contentToString prints array elements; plain array toString would show only identities.
     */
    override fun toString(): String =
        "AutoScheduleReqBody(socialProfileId=$socialProfileId, mediaItemIds=${mediaItemIds.contentToString()}, times=${times.contentToString()})"
}
