/*
 * Serializable message carrying a media item update; kotlinx encodes the default name
 * "update_media_item" only when encodeDefaults is enabled.
 */
package com.ralbelia.android.websockets.data.media.update

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMediaItemContent(
    val name: String = "update_media_item",
    val data: UpdateMediaItemContentData
)
