/*
 * Retrofit declarations for generated-caption endpoints: disclaimer acceptance and lookup, caption
 * generation, single and recent caption retrieval, reaction updates, and remaining-usage counts.
 * Every function suspends, so Retrofit runs the request and decodes the body into the declared
 * return type. Each failure surfaces as a thrown exception.
 */
package com.ralbelia.android.core.daltalor.api

import com.ralbelia.android.core.daltalor.model.DaltaLorUsagesRemainingResponse
import com.ralbelia.android.core.daltalor.model.AcceptDisclaimerResponse
import com.ralbelia.android.core.daltalor.model.CaptionRequest
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionDataResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionListResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionRemote
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DaltaLorApi {
    /**
     * The captionId replaces {id} in the path, and captionRequest is serialized as the JSON body.
     */
    @PATCH("generated_captions/{id}")
    suspend fun updatesGeneratedCaptionReaction(
        @Path("id")
        captionId: String,
        @Body
        captionRequest: CaptionRequest
    ): GeneratedCaptionRemote

    /**
     * Returns Unit, so any response body is ignored. Only a thrown exception signals failure.
     */
    @POST("generated_captions/accept.json")
    suspend fun acceptDisclaimer()

    @GET("generated_captions/disclaimer_accepted.json")
    suspend fun getAcceptedDisclaimer(): AcceptDisclaimerResponse

    @POST("generated_captions/generate.json")
    suspend fun generateCaptions(
        @Query("social_profile_id")
        socialProfileId: String,
        @Query("topic")
        topic: String
    ): GeneratedCaptionListResponse

    @GET("generated_captions/{id}.json")
    suspend fun getGeneratedCaption(
        @Path("id")
        captionId: String
    ): GeneratedCaptionDataResponse

    /**
     * When socialProfileId is null, Retrofit leaves the social_profile_id parameter out of the
     * URL.
     */
    @GET("generated_captions.json")
    suspend fun getRecentGeneratedCaptionsList(
        @Query("social_profile_id") socialProfileId: String?): List<GeneratedCaptionRemote>

    /**
     * Callers that omit the argument send feature=ai_credits. Passing another value queries a
     * different feature.
     */
    @GET("generated_captions/usages_remaining.json")
    suspend fun getDaltaLorUsagesRemaining(
        @Query("feature") feature: String = "ai_credits"
    ): DaltaLorUsagesRemainingResponse
}
