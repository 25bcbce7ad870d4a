/*
 * A user tag for requests: a username with x and y coordinates, serialized by Gson under those
 * same keys.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class UserTagParam(
    @SerializedName("username") val username: String,
    @SerializedName("x") val x: Float,
    @SerializedName("y") val y: Float,
)
