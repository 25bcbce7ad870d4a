package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Where a user is tagged in a photo, as fractions of its width and height.
 */
@Parcel
class Position {
    @SerializedName("x")
    var x: Float = 0f

    @SerializedName("y")
    var y: Float = 0f
}
