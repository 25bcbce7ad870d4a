/*
 * Describes a media reference that carries its position in the post and optional crop values, and
 * Gson writes it under the media_item_id, ordering and crop_array keys.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MediaItem(
    @SerializedName("media_item_id") val mediaItemId: String
) : Item() {
    @SerializedName("ordering")
    var ordering: Int = 0

    @SerializedName("crop_array")
    var cropArray: IntArray? = null

    /**
     * Fills in ordering and crop after the primary constructor runs, which leaves them at 0 and
     * null.
     */
    constructor(mediaItemId: String, ordering: Int = 0, cropArray: IntArray?) : this(mediaItemId) {
        this.ordering = ordering
        this.cropArray = cropArray
    }
}
