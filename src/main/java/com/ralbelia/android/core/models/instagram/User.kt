package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * An Instagram user as embedded in media, captions and photo tags.
 */
@Parcel
class User {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("full_name")
    var fullName: String? = null

    @SerializedName("profile_picture")
    var profilePicture: String? = null
}
