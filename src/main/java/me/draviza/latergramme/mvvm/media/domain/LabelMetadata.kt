/*
 * Gson-mapped paging data with the current "cursor" and "next_cursor"; both stay null when absent,
 * and only reflection sets them.
 */
package me.draviza.latergramme.mvvm.media.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LabelMetadata {

    @SerializedName("cursor")
    var cursor: String? = null
        private set

    @SerializedName("next_cursor")
    var nextCursor: String? = null
        private set
}
