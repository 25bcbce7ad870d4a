package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * The likes block of an Instagram media item; `Likes$$Parcelable` writes its count.
 */
@Parcel
class Likes {

    @SerializedName("count")
    var count: Int = 0
}
