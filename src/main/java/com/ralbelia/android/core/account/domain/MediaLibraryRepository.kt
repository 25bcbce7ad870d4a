/*
 * Describes fetching media items as a Flow of repository results. map holds the query parameters,
 * such as those produced by MediaFilterQuery.build, and labelIds defaults to an empty list.
 */
package com.ralbelia.android.core.account.domain

import com.ralbelia.android.core.account.model.ListMediaItemsResponse
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.Flow

interface MediaLibraryRepository {
    suspend fun fetchMediaItems(
        map: MutableMap<String, String>,
        labelIds: List<Int> = emptyList()
    ): Flow<RepositoryRemoteResult<ListMediaItemsResponse>>
}
