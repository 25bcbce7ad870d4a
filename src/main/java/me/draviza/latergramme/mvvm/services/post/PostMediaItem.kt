/*
 * Describes an unordered media reference as an id plus optional crop values; unlike MediaItem, its
 * id goes under the plain id key.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PostMediaItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("crop_array")
    val cropArray: IntArray? = null
) : Item()
