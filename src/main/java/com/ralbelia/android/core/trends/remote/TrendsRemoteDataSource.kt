/*
 * Declares how trends are fetched: the call returns either a success or a classified failure
 * rather than throwing.
 */
package com.ralbelia.android.core.trends.remote

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.trends.model.network.TrendsResponse

interface TrendsRemoteDataSource {
    suspend fun getTrends(): RemoteResult<TrendsResponse>
}
