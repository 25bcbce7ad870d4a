/*
 * Gson wrapper for the auto-schedule reply, whose posts arrive under the JSON key grams.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AutoScheduleResponse(
    @SerializedName("grams")
    val grams: Array<AutoScheduledPost>
) {
    /**
     * Arrays print by content here, not by identity.
     */
    override fun toString(): String = "AutoScheduleResponse(grams=${grams.contentToString()})"
}
