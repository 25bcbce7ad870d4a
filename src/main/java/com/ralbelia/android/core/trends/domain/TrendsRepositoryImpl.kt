/*
 * Adapts the remote data source to the repository contract. Each collection of the cold flow calls
 * the source once and maps success to its value or error to its remote error. The flow then
 * completes, and upstream work runs on the I/O dispatcher unless another dispatcher is injected.
 */
package com.ralbelia.android.core.trends.domain

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.trends.model.network.TrendsResponse
import com.ralbelia.android.core.trends.remote.TrendsRemoteDataSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TrendsRepositoryImpl(
    val remoteDataSource: TrendsRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrendsRepository {

    override suspend fun getTrends(): Flow<RepositoryRemoteResult<TrendsResponse>> {
        return flow {
            val remoteResult = remoteDataSource.getTrends()
            if (remoteResult is RemoteResult.Success) {
                emit(RepositoryRemoteResult.Success(remoteResult.value))
            } else if (remoteResult is RemoteResult.Error) {
                emit(RepositoryRemoteResult.Error(remoteResult.remoteError))
            }
        }.flowOn(ioDispatcher)
    }
}
