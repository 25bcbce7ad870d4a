/*
 * Pairs a nullable User with a nullable Position, which Gson fills from the user and position
 * keys.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName

class UserInPhoto {
    @SerializedName("user")
    var user: User? = null

    @SerializedName("position")
    var position: Position? = null
}
