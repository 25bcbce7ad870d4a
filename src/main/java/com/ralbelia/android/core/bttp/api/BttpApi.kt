/*
 * Declares Retrofit endpoints for the ig-bttp analytics report and the should-recommend check;
 * both are suspend calls that send the social profile id as a query parameter.
 */
package com.ralbelia.android.core.bttp.api

import com.ralbelia.android.core.bttp.model.BttpReportResponse
import com.ralbelia.android.core.bttp.model.BttpShouldRecommendResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface BttpApi {
    @GET("bttp_usages/should_recommend.json")
    suspend fun getShouldRecommendBttp(
        @Query("social_profile_id") socialProfileId: String,
    ): BttpShouldRecommendResponse

    @GET("analytics_reports?names[]=ig-bttp")
    suspend fun getBttpReport(
        @Query("social_profile_id") socialProfileId: String,
    ): BttpReportResponse
}
