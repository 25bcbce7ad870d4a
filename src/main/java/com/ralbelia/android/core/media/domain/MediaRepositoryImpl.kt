/*
 * Mediates media storage between a local data source and a remote one, all on an injectable
 * coroutine dispatcher. Reads return local flows whose items are converted to app models, with
 * upstream work moved onto that dispatcher. Saves and deletes convert models with asV2Remote or
 * asV2RemoteList and write them locally inside withContext. Alt-text edits go to the remote side
 * first and change the local copy only after the remote call succeeds.
 */
package com.ralbelia.android.core.media.domain

import com.ralbelia.android.core.media.local.MediaDataSource
import com.ralbelia.android.core.media.remote.MediaRemoteDataSource
import com.ralbelia.android.core.media.remote.model.AltTextMediaItem
import com.ralbelia.android.core.media.remote.model.MediaAltTextRequest
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.asV2Remote
import com.ralbelia.android.core.models.asV2RemoteList
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * ioDispatcher defaults to Dispatchers.IO, and a caller can pass any other dispatcher to change
 * where every read and write runs.
 */
class MediaRepositoryImpl(
    private val localDataSource: MediaDataSource,
    private val remoteDataSource: MediaRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MediaRepository {
    /**
     * Helper function to build the update request body passed to updateMediaItem in media remote data source
     * @param altText String containing text to apply to mediaItem as alt text
     */
    private fun getAltTextParams(altText: String) = MediaAltTextRequest(
        media = AltTextMediaItem(
            alText = altText
        )
    )

    override suspend fun deleteBulkMedia(mediaList: List<Media>) = withContext(ioDispatcher) {
        localDataSource.deleteMultipleMedia(mediaList.asV2RemoteList())
    }

    override suspend fun deleteMedia(media: Media) = withContext(ioDispatcher) {
        localDataSource.deleteMedia(media.asV2Remote())
    }

    /**
     * flowOn moves the upstream query and the mapping onto ioDispatcher without changing the
     * collector's context, and a missing id is emitted as null rather than failing.
     */
    override fun getMedia(id: Long): Flow<Media?> = localDataSource.getMedia(id).map {
        it?.asLegacyModel()
    }.flowOn(ioDispatcher)

    override fun getMediaList(groupId: Long): Flow<List<Media>> =
        localDataSource.getMediaList(groupId).map { list ->
            list.map { it.asLegacyModel() }
        }.flowOn(ioDispatcher)

    /**
     * The return type is inferred from the asDomainModel mapping, whereas the two reads above map
     * with asLegacyModel.
     */
    override fun getMediaListFromIds(ids: LongArray) = localDataSource.getMediaListFromIds(ids).map { list ->
        list.map { it.asDomainModel() }
    }.flowOn(ioDispatcher)

    override suspend fun saveMedia(media: Media) = withContext(ioDispatcher) {
        localDataSource.addMedia(media.asV2Remote())
    }

    override suspend fun saveMediaList(mediaList: List<Media>) = withContext(ioDispatcher) {
        localDataSource.saveMediaList(mediaList.asV2RemoteList())
    }

    override suspend fun updateMediaAltText(
        mediaID: Long,
        altText: String
    ):
            RepositoryRemoteResult<MediaItemResponse> = withContext(ioDispatcher) {
        // The local write runs only on RemoteResult.Success, so on an error the stored alt text is
        // left unchanged and the remote error is passed back unchanged.
        when (val result =
            remoteDataSource.updateMediaItem(
                mediaID,
                getAltTextParams(altText)
            )) {
            is RemoteResult.Success -> {
                // Update local media item if successful
                localDataSource.updateMediaAltText(mediaID, altText)
                // The caller gets the remote response value, not the outcome of the local update.
                RepositoryRemoteResult.Success(result.value)
            }
            is RemoteResult.Error -> RepositoryRemoteResult.Error(result.remoteError)
        }
    }
}
