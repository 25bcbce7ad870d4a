/*
 * Groups three nullable InstagramSizedMedia renditions of one video, which Gson fills from the
 * standard_resolution, low_bandwidth and low_resolution keys.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName

class Videos {
    @SerializedName("standard_resolution")
    var standardResolution: InstagramSizedMedia? = null

    @SerializedName("low_bandwidth")
    var lowBandwidth: InstagramSizedMedia? = null

    @SerializedName("low_resolution")
    var lowResolution: InstagramSizedMedia? = null
}
