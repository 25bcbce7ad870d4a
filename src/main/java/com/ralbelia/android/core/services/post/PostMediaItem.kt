/*
 * Gson model for one media entry: its id plus an optional crop array.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PostMediaItem(
    @SerializedName("id") val id: String,
    @SerializedName("crop_array")
    val cropArray: IntArray? = null,
) : Item()
