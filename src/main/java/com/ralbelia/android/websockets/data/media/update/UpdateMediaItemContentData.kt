/*
 * Holds the media item update, serialized under the key "MediaItem" rather than "content".
 */
package com.ralbelia.android.websockets.data.media.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateMediaItemContentData(
    @SerialName("MediaItem")
    val content: MediaItemUpdate
)
