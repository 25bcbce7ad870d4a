/*
 * Contract for fetching media-library items filtered by a query map and label ids, with failures
 * returned inside RemoteResult.
 */
package com.ralbelia.android.core.account.remote

import com.ralbelia.android.core.account.model.ListMediaItemsResponse
import com.ralbelia.android.core.network.RemoteResult

interface MediaLibraryDataSource {
    suspend fun fetchMediaItems(
        map: Map<String, String>,
        labelIds: List<Int>
    ): RemoteResult<ListMediaItemsResponse>
}
