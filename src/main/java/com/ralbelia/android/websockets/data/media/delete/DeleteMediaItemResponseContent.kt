/*
 * Serializable envelope pairing a name, default destroy_media_item, with a media-deletion payload.
 */
package com.ralbelia.android.websockets.data.media.delete

import kotlinx.serialization.Serializable

@Serializable
data class DeleteMediaItemResponseContent(
    val name: String = "destroy_media_item",
    val data: DeleteMediaItemResponseContentData
)
