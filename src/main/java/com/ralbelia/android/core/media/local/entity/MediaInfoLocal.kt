/*
 * Converts a locally stored media record into a MediaInfo domain model.
 */
package com.ralbelia.android.core.media.local.entity

import com.ralbelia.android.core.media.domain.model.MediaInfo

data class MediaInfoLocal(
    val localId: Long?,
    val mediaId: Long?,
    val imageUrl: String,
    val largeThumbnailUrl: String?,
    val videoUrl: String?,
    val mediaType: String,
    var altText: String?,
) {

    fun asDomainModel(): MediaInfo {
        // Prefers mediaId, then localId; with both null the id is 0.
        val id = mediaId ?: localId ?: 0L
        // A null or empty largeThumbnailUrl falls back to imageUrl.
        val thumbnail = if (largeThumbnailUrl.isNullOrEmpty()) imageUrl else largeThumbnailUrl
        return MediaInfo(id, thumbnail, videoUrl, mediaType, altText)
    }
}
