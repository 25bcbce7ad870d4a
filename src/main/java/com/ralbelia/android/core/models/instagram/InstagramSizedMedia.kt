package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * One resolution of an Instagram image or video: its url and pixel size.
 */
@Parcel
class InstagramSizedMedia {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0
}
