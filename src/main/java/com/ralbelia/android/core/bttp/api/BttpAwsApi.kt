/*
 * Fetches the bttp data payload from a full URL supplied at call time through @Url.
 */
package com.ralbelia.android.core.bttp.api

import com.ralbelia.android.core.bttp.model.BttpDataResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface BttpAwsApi {
    @GET
    suspend fun getBttpData(
        @Url url: String,
    ): BttpDataResponse
}
