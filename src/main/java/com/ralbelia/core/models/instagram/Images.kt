/*
 * Groups the three sizes of one image parsed from JSON: thumbnail, low and standard resolution,
 * each possibly null.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName

class Images {

    @SerializedName("thumbnail")

    var thumbnail: InstagramSizedMedia? = null

    @SerializedName("standard_resolution")

    var standardResolution: InstagramSizedMedia? = null

    @SerializedName("low_resolution")

    var lowResolution: InstagramSizedMedia? = null

}
