/*
 * Adapts MediaLibraryDataSource results into a Flow. The data source is called only when the flow
 * is collected, and each collection emits exactly one Success or Error.
 */
package com.ralbelia.android.core.account.domain

import com.ralbelia.android.core.account.model.ListMediaItemsResponse
import com.ralbelia.android.core.account.remote.MediaLibraryDataSource
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MediaLibraryRepositoryImpl constructor(
    private val dataSource: MediaLibraryDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MediaLibraryRepository  {

    override suspend fun fetchMediaItems(
        map: MutableMap<String, String>,
        labelIds: List<Int>
    ): Flow<RepositoryRemoteResult<ListMediaItemsResponse>> =
        flow {
            // Every new collection repeats the request, passing map and labelIds through
            // unchanged.
            when (val response = dataSource.fetchMediaItems(map, labelIds)) {
                is RemoteResult.Success -> {
                    emit(RepositoryRemoteResult.Success(value = response.value))
                }
                is RemoteResult.Error -> {
                    // A RemoteResult.Error becomes an emitted Error value rather than an
                    // exception, so collectors handle failures in the same stream as successes.
                    emit(RepositoryRemoteResult.Error(remoteError = response.remoteError))
                }
            }
        }
}
