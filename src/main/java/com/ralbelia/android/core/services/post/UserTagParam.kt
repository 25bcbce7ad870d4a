/*
 * Gson model for a user tag: a username plus its x and y positions.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserTagParam(
    @SerializedName("username") val username: String,
    @SerializedName("x") val x: Float,
    @SerializedName("y") val y: Float
)
