/*
 * Declares the suspending remote calls for Bttp data, reports and should-recommend answers, each
 * returning a RemoteResult that carries either the response or an error.
 */
package com.ralbelia.android.core.bttp.remote

import com.ralbelia.android.core.bttp.model.BttpDataResponse
import com.ralbelia.android.core.bttp.model.BttpReportResponse
import com.ralbelia.android.core.bttp.model.BttpShouldRecommendResponse
import com.ralbelia.android.core.network.RemoteResult

/**
 * Interface for retrieving data for Bttp from specified data source.
 */
interface BttpRemoteDataSource {
    /**
     * Takes a full URL rather than a social profile id.
     */
    suspend fun getBttpData(url: String): RemoteResult<BttpDataResponse>

    suspend fun getBttpReport(socialProfileId: String): RemoteResult<BttpReportResponse>

    suspend fun getBttpShouldRecommend(
        socialProfileId: String
    ): RemoteResult<BttpShouldRecommendResponse>
}
