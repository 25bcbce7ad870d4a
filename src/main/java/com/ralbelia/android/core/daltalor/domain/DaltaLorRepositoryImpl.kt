/*
 * Connects the caption API to the Room DAO. Each method moves its work onto ioDispatcher with
 * withContext, so callers need not pick a thread. generateCaptions and updateReaction store a
 * successful server result through the DAO before mapping it to DaltaLor. An Error result is
 * returned unchanged, and nothing is written.
 */
package com.ralbelia.android.core.daltalor.domain

import app.caption2.CaptionMapper.fromRemote
import app.caption2.CaptionMapper.toCaptionRequest
import com.ralbelia.android.core.daltalor.local.DaltaLorDao
import com.ralbelia.android.core.daltalor.model.AcceptDisclaimerResponse
import com.ralbelia.android.core.daltalor.model.DaltaLor
import com.ralbelia.android.core.daltalor.model.DaltaLorUsagesRemainingResponse
import com.ralbelia.android.core.daltalor.remote.DaltaLorRemoteDatasource
import com.ralbelia.android.core.network.RemoteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO; a caller can pass another dispatcher to run the work
 * elsewhere.
 */
class DaltaLorRepositoryImpl(
    private val daltaLorDao: DaltaLorDao,
    private val remoteDataSource: DaltaLorRemoteDatasource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DaltaLorRepository {

    /**
     * Clears only the device table; nothing is sent to the server.
     */
    override suspend fun deleteAllCaptions() = withContext(ioDispatcher) {
        daltaLorDao.deleteAllCaptions()
    }

    override suspend fun getUsagesRemaining(): RemoteResult<DaltaLorUsagesRemainingResponse> =
        withContext(ioDispatcher) { remoteDataSource.getDaltaLorUsagesRemaining() }

    override suspend fun getAcceptedDisclaimer(): RemoteResult<AcceptDisclaimerResponse> =
        withContext(ioDispatcher) { remoteDataSource.getAcceptedDisclaimer() }

    override suspend fun acceptDisclaimer(): RemoteResult<Unit> =
        withContext(ioDispatcher) { remoteDataSource.acceptDisclaimer() }

    override suspend fun generateCaptions(
        socialProfileId: String,
        topic: String
    ): RemoteResult<List<DaltaLor>> = withContext(ioDispatcher) {
        when (val result = remoteDataSource.generateCaptions(socialProfileId, topic)) {
            is RemoteResult.Success -> {
                val captions = result.value.captionList
                // Captions are stored before the result is returned. With the REPLACE strategy, a
                // caption whose id is already stored overwrites that row.
                daltaLorDao.insertCaptions(captions.map { it.asLocalModel() })
                // The returned list is mapped from the remote objects, not read back from the
                // database, so it keeps the server's order.
                RemoteResult.Success(captions.map { it.fromRemote() })
            }
            is RemoteResult.Error -> result
        }
    }

    override suspend fun updateReaction(caption: DaltaLor, reaction: String): RemoteResult<DaltaLor> =
        withContext(ioDispatcher) {
            // Only the request gets the new reaction; the caption passed in keeps its old one.
            val request = caption.toCaptionRequest().also { it.reaction = reaction }
            // The Int id goes to the server as text; for example, 42 becomes "42".
            when (val result = remoteDataSource.updatesGeneratedCaptionReaction(caption.id.toString(), request)) {
                is RemoteResult.Success -> {
                    // The server's version of the caption overwrites the stored row with the same
                    // id.
                    daltaLorDao.insertCaption(result.value.asLocalModel())
                    RemoteResult.Success(result.value.fromRemote())
                }
                is RemoteResult.Error -> result
            }
        }
}
