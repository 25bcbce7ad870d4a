/*
 * Reference to a media item in a post request: a required id, a display order, an optional crop
 * array, and user tags inherited from Item.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MediaItem constructor(
    @field:SerializedName("media_item_id") val mediaItemId: String
) : Item() {

    @SerializedName("ordering")
    var ordering: Int = 0

    @SerializedName("crop_array")
    var cropArray: IntArray? = null

    /**
     * Sets order and crop in one call. ordering defaults to 0, but cropArray has no default, so
     * callers must pass it, even as null.
     */
    constructor(mediaItemId: String, ordering: Int = 0, cropArray: IntArray?) : this(mediaItemId) {
        this.ordering = ordering
        this.cropArray = cropArray
    }
}
