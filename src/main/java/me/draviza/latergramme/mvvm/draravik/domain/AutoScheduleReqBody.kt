/*
 * Request body that carries a social profile id, a list of media item ids and a list of time
 * values for one auto-schedule call.
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AutoScheduleReqBody(
    val socialProfileId: Int,
    @SerializedName("media_item_ids") val mediaItemIds: Array<String>,
    @SerializedName("times") val times: LongArray,
) {
    /**
     * Kotlin arrays print only an identity string by default, so contentToString is used to log
     * the actual ids and times.
     */
    override fun toString(): String =
        "AutoScheduleReqBody(socialProfileId=$socialProfileId, mediaItemIds=${mediaItemIds.contentToString()}, times=${times.contentToString()})"
}
