package com.ralbelia.android.core.caption.domain

import com.ralbelia.android.core.caption.domain.model.SavedCaption
import com.ralbelia.android.core.caption.local.SavedCaptionLocalDataSource
import com.ralbelia.android.core.caption.remote.SavedCaptionRemoteDataSource
import com.ralbelia.android.core.caption.remote.model.SavedCaptionRequest
import com.ralbelia.android.core.network.RemoteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Implementation of the [SavedCaptionRepository] interface that retrieves data from a remote source and persists it locally.
 *
 * @property localDataSource The [SavedCaptionLocalDataSource] instance for local data source interactions.
 * @property remoteDataSource The [SavedCaptionRemoteDataSource] instance for remote data source interactions.
 * @property ioDispatcher A [CoroutineDispatcher] set to [Dispatchers.IO] for running suspend functions on a background dispatcher.
 */
class SavedCaptionRepositoryImpl(
    private val localDataSource: SavedCaptionLocalDataSource,
    private val remoteDataSource: SavedCaptionRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SavedCaptionRepository {

    /**
     * Creates a new saved caption in the remote data source.
     *
     * @param savedCaption A [SavedCaption] instance storing the caption information to be used for creation.
     */
    override suspend fun createSavedCaption(savedCaption: SavedCaption) {
        withContext(ioDispatcher) {
            when (val result =
                remoteDataSource.createSavedCaption(savedCaption = SavedCaptionRequest(savedCaption = savedCaption.asRemoteModel()))) {
                is RemoteResult.Success -> Unit
                is RemoteResult.Error -> {
                    // On failure nothing is written locally. On success the new caption is not
                    // saved locally either; it appears locally only after a later
                    // getAllSavedCaptions.
                    throw result.remoteError.throwable
                }
            }
        }
    }

    /**
     * Deletes a saved caption from the remote data source and removes it from the local source.
     *
     * @param captionId An [Int] value representing the unique identifier for the caption to delete.
     */
    override suspend fun deleteSavedCaption(captionId: Int) {
        withContext(ioDispatcher) {
            // The local row is removed only after the remote delete succeeds, so a failed remote
            // call leaves the local caption in place.
            when (val result = remoteDataSource.deleteSavedCaption(captionId = captionId)) {
                is RemoteResult.Success -> localDataSource.deleteCaption(captionId = captionId)
                is RemoteResult.Error -> {
                    throw result.remoteError.throwable
                }
            }
        }
    }

    /**
     * Loads all saved captions for the given group id from the remote data source and replaces the local data source contents with the result on success.
     *
     * @param groupId An [Int] representing the unique identifier for the saved captions to return.
     */
    override suspend fun getAllSavedCaptions(groupId: Int) {
        withContext(ioDispatcher) {
            when (val result = remoteDataSource.getSavedCaptions(
                groupId = groupId
            )) {
                is RemoteResult.Success -> {
                    // Clearing first makes the local store an exact copy of the remote list, so
                    // captions removed remotely do not linger locally. An empty remote list leaves
                    // the local store empty.
                    localDataSource.deleteAllCaptions()
                    localDataSource.saveCaptions(result.value.savedCaption.map {
                        it.asLocalModel()
                    })
                }

                is RemoteResult.Error -> {
                    // On failure the existing local captions are kept untouched.
                    throw result.remoteError.throwable
                }
            }
        }
    }

    /**
     * Loads a single saved caption with the given id from the local data source.
     *
     * @param captionId The [Int] representing the unique identifier for the caption to return.
     */
    override suspend fun getCaptionLocal(captionId: Int): SavedCaption? = withContext(ioDispatcher) {
        localDataSource.getCaption(captionId = captionId)?.asDomainModel()
    }

    /**
     * Loads all saved captions from the local data source.
     *
     * @return A [Flow] representing a list of all saved captions from the local data source.
     */
    override fun getCaptionsLocal(): Flow<List<SavedCaption>> =
        localDataSource.getCaptions().map { captions ->
            captions.map {
                it.asDomainModel()
            }
        }.flowOn(ioDispatcher)

    /**
     * Saves a [SavedCaption] to the local data source.
     *
     * @param savedCaption The [SavedCaption] to save.
     * @return A [Long] value returned by the local data source for the added entity.
     */
    override suspend fun saveCaptionLocal(savedCaption: SavedCaption): Long =
        withContext(ioDispatcher) {
            // The Long returned is passed through from the local data source unchanged.
            localDataSource.saveCaption(savedCaption = savedCaption.asLocalModel())
        }

    /**
     * Saves a list of [SavedCaption] objects to the local data source.
     *
     * @param savedCaptions A list of [SavedCaption] objects to save to the local data source.
     */
    override suspend fun saveCaptionsLocal(savedCaptions: List<SavedCaption>) =
        withContext(ioDispatcher) {
            localDataSource.saveCaptions(savedCaptions = savedCaptions.map { it.asLocalModel() })
        }

    /**
     * Updates a caption in the remote data source and saves the returned caption to the local data source on success.
     *
     * @param savedCaption A [SavedCaption] instance storing the caption information to be used for update.
     */
    override suspend fun updateSavedCaption(savedCaption: SavedCaption) {
        withContext(ioDispatcher) {
            when (val result =
                remoteDataSource.updateSavedCaption(savedCaption = SavedCaptionRequest(savedCaption = savedCaption.asRemoteModel()))) {
                is RemoteResult.Success -> {
                    // Stores the caption returned by the server rather than the argument, so the
                    // local copy holds whatever values the server sent back.
                    localDataSource.saveCaption(result.value.savedCaption.asLocalModel())
                }

                is RemoteResult.Error -> {
                    // On failure the local copy keeps its previous value.
                    throw result.remoteError.throwable
                }
            }
        }
    }
}
