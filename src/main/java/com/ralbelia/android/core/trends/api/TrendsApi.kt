/*
 * Retrofit endpoint fetching the trends response with one suspending GET request.
 */
package com.ralbelia.android.core.trends.api

import com.ralbelia.android.core.trends.model.network.TrendsResponseDto

import retrofit2.http.GET

interface TrendsApi {

    @GET("blog_trends")
    suspend fun getTrends(): TrendsResponseDto
}
