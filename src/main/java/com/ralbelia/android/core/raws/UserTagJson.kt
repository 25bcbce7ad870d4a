package com.ralbelia.android.core.raws

import com.google.gson.annotations.SerializedName

/**
 * A user tag on a post media item as the API sends it: the tagged username at x, y.
 */
class UserTagJson {
    @SerializedName("x")
    var x: Float = 0f

    @SerializedName("y")
    var y: Float = 0f

    @SerializedName("username")
    var name: String? = null
}
