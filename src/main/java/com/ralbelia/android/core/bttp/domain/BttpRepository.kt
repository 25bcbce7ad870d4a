/*
 * Exposes bttp times, the report's signed URL and the recommendation flag, each as a flow of
 * RepositoryRemoteResult that the implementation builds from remote results.
 */
package com.ralbelia.android.core.bttp.domain

import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.Flow

interface BttpRepository {
    suspend fun getBttpData(url: String): Flow<RepositoryRemoteResult<List<BttpTime>>>
    suspend fun getBttpReport(socialProfileId: String): Flow<RepositoryRemoteResult<String?>>
    suspend fun getBttpShouldRecommend(socialProfileId: String): Flow<RepositoryRemoteResult<Boolean>>
}
