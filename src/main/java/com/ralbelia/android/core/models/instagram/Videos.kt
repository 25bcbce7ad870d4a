/*
 * Holds three InstagramSizedMedia variants of one video, each null until Gson sets it from its
 * JSON key.
 */
package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class Videos {
    @SerializedName("low_bandwidth")
    var lowBandwidth: InstagramSizedMedia? = null

    @SerializedName("low_resolution")
    var lowResolution: InstagramSizedMedia? = null

    @SerializedName("standard_resolution")
    var standardResolution: InstagramSizedMedia? = null
}
