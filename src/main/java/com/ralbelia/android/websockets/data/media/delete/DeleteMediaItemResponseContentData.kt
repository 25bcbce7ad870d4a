/*
 * Serializable delete-response payload holding only the media item's Long id.
 */
package com.ralbelia.android.websockets.data.media.delete

import kotlinx.serialization.Serializable

@Serializable
data class DeleteMediaItemResponseContentData(
    val id: Long
)
