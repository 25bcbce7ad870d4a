/*
 * Contract for fetching trends as a flow of repository results, success or error.
 */
package com.ralbelia.android.core.trends.domain

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.trends.model.network.TrendsResponse

import kotlinx.coroutines.flow.Flow

interface TrendsRepository {
    suspend fun getTrends(): Flow<RepositoryRemoteResult<TrendsResponse>>
}
