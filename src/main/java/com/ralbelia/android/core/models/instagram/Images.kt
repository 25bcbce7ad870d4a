/*
 * Groups three nullable sizes of one image, filled by Gson; CarouselMedia reads the standard one
 * for its download URL and file path.
 */
package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class Images {

    @SerializedName("low_resolution") var lowResolution: InstagramSizedMedia? = null
    @SerializedName("standard_resolution") var standardResolution: InstagramSizedMedia? = null
    @SerializedName("thumbnail") var thumbnail: InstagramSizedMedia? = null

}
