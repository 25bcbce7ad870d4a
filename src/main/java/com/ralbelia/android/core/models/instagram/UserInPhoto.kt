/*
 * Pairs a Position with a User, both null until Gson sets them from JSON.
 */
package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class UserInPhoto {
    @SerializedName("position")
    var position: Position? = null

    @SerializedName("user")
    var user: User? = null
}
