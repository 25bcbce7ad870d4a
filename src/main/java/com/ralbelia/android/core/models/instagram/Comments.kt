package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * The comments block of an Instagram media item; `Comments$$Parcelable` writes its count.
 */
@Parcel
class Comments {

    @SerializedName("count")
    var count: Int = 0
}
