package com.ralbelia.android.core.raws.pinterest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Pinterest board the user can pin to.
 */
@Serializable
data class PinterestBoard(
    val id: String,
    val name: String,
    @SerialName("image_thumbnail_url")
    val imageThumbnailUrl: String? = null
)
