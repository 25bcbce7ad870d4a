/*
 * Connects a local label store and a remote label service behind LabelRepository, converting each
 * item between local, remote and domain models. Local reads return flows, and one-shot local calls
 * switch to the injected dispatcher. Remote failures are rethrown as their throwable. getAllLabels
 * pages through the remote list to rebuild the local store.
 */
package com.ralbelia.android.core.label.domain

import com.ralbelia.android.core.label.local.LabelLocalDataSource
import com.ralbelia.android.core.label.remote.LabelInfo
import com.ralbelia.android.core.label.remote.LabelRemoteDataSource
import com.ralbelia.android.core.network.RemoteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * All data-source work runs on ioDispatcher, which defaults to Dispatchers.IO.
 */
class LabelRepositoryImpl(
    private val localDataSource: LabelLocalDataSource,
    private val remoteDataSource: LabelRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LabelRepository {
    /**
     * flowOn acts upstream, so both the local query and the per-item mapping run on ioDispatcher,
     * while collectors keep their own context.
     */
    override fun getLabelsLocal(): Flow<List<Label>> {
        return localDataSource.getLabels()
            .map { result ->
                result.map {
                    it.asDomainModel()
                }
            }
            .flowOn(ioDispatcher)
    }

    /**
     * Same pipeline as getLabelsLocal, over the local source's personal-label query.
     */
    override fun getPersonalLabelsLocal(): Flow<List<Label>> {
        return localDataSource.getPersonalLabels()
            .map { result ->
                result.map {
                    it.asDomainModel()
                }
            }
            .flowOn(ioDispatcher)
    }

    /**
     * Same pipeline as getLabelsLocal, over the local source's system-label query.
     */
    override fun getSystemLabelsLocal(): Flow<List<Label>> {
        return localDataSource.getSystemLabels()
            .map { result ->
                result.map {
                    it.asDomainModel()
                }
            }
            .flowOn(ioDispatcher)
    }

    /**
     * Returns null when the local source returns null; the safe call skips conversion.
     */
    override suspend fun getLabelLocal(labelId: Int): Label? = withContext(ioDispatcher) {
        localDataSource.getLabel(labelId)?.asDomainModel()
    }

    override suspend fun saveLabelLocal(label: Label): Long = withContext(ioDispatcher) {
        localDataSource.saveLabel(label.asLocalModel())
    }

    override suspend fun saveLabelsLocal(labels: List<Label>) = withContext(ioDispatcher) {
        localDataSource.saveLabels(labels.map { it.asLocalModel() })
    }

    override suspend fun getAllLabels(groupId: Int) {
        withContext(ioDispatcher) {
            // An empty string marks the first request and is sent as null, and a null cursor ends
            // the loop. With pages whose nextCursor values are "a" and then "", two requests go
            // out: the first with null, the second with "a".
            var cursor: String? = ""
            while (cursor != null) {
                when (val result = remoteDataSource.getLabels(groupId, cursor.ifEmpty { null })) {
                    is RemoteResult.Error -> {
                        // The exception leaves withContext and stops the loop, so no further pages
                        // are fetched.
                        throw result.remoteError.throwable
                    }

                    is RemoteResult.Success -> {
                        // Local labels are wiped only after the first page succeeds, so a failure
                        // there keeps the old set. A failure on a later page throws with the
                        // earlier pages already saved.
                        if (cursor.isEmpty()) {
                            localDataSource.deleteAllLabels()
                        }
                        localDataSource.saveLabels(result.value.labels.map { it.asLocalModel() })
                        // Both null and empty nextCursor become null, so an empty cursor never
                        // returns to the loop to rerun the deleteAllLabels branch.
                        cursor = result.value.meta.nextCursor.let {
                            if (it.isNullOrEmpty()) null else it // null を終了条件にする
                        }
                    }
                }
            }
        }
    }

    /**
     * Only sends the create request. The success value is discarded and the local store is not
     * touched.
     */
    override suspend fun createLabel(groupId: Int, title: String) {
        withContext(ioDispatcher) {
            when (val result =
                remoteDataSource.createLabel(com.ralbelia.android.core.label.remote.LabelRequest(LabelInfo(groupId, title)))) {
                is RemoteResult.Error -> {
                    throw result.remoteError.throwable
                }

                is RemoteResult.Success<*> -> {}
            }
        }
    }

    override suspend fun deleteLabel(label: Label) = withContext(ioDispatcher) {
        // The remote delete runs first. The local row is removed only if that call succeeds.
        when (val result = remoteDataSource.deleteLabel(label.id, label.groupId)) {
            is RemoteResult.Error -> throw result.remoteError.throwable
            is RemoteResult.Success -> localDataSource.deleteLabel(label.id)
        }
    }

}
