/*
 * Retrofit endpoint that sends a GET for segment identify JSON and returns the parsed model,
 * throwing on failure.
 */
package com.ralbelia.android.core.segmentsIdentify.remote

import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify
import retrofit2.http.GET

interface SegmentIdentifyApi {
    @GET("/api/v2/users/segment_identify.json")
    suspend fun getSegmentIdentify(): SegmentIdentify
}
