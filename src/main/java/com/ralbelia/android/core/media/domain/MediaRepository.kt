/*
 * Declares the media repository contract: reads are exposed as Flows that can keep emitting, while
 * writes and the alt-text update are suspend calls.
 */
package com.ralbelia.android.core.media.domain

import com.ralbelia.android.core.media.domain.model.MediaInfo
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import kotlinx.coroutines.flow.Flow

interface MediaRepository {
    fun getMedia(id: Long):Flow<Media?>

    fun getMediaList(groupId: Long): Flow<List<Media>>

    suspend fun saveMedia(media: Media)
    suspend fun saveMediaList(mediaList: List<Media>)
    suspend fun deleteMedia(media: Media)
    suspend fun deleteBulkMedia(mediaList: List<Media>)
    /**
     * Unlike the other writes, this returns a RepositoryRemoteResult wrapping a MediaItemResponse
     * for the caller to inspect.
     */
    suspend fun updateMediaAltText(
        mediaID: Long,
        altText: String
    ): RepositoryRemoteResult<MediaItemResponse>

    fun getMediaListFromIds(ids:LongArray): Flow<List<MediaInfo>>
}
