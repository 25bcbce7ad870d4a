/*
 * Response that wraps the array of posts read from the JSON key "grams".
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AutoScheduleResponse(
    @SerializedName("grams") val grams: Array<AutoScheduledPost>,
) {
    /**
     * Prints the array elements instead of the array's identity string.
     */
    override fun toString(): String = "AutoScheduleResponse(grams=${grams.contentToString()})"
}
