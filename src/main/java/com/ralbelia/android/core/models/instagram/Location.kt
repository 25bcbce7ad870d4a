package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * The location block of an Instagram media item; `Location$$Parcelable` writes its name.
 */
@Parcel
class Location {

    @SerializedName("name")
    var name: String? = null
}
