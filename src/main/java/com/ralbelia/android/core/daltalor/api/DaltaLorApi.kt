package com.ralbelia.android.core.daltalor.api

import com.ralbelia.android.core.daltalor.model.DaltaLorUsagesRemainingResponse
import com.ralbelia.android.core.daltalor.model.AcceptDisclaimerResponse
import com.ralbelia.android.core.daltalor.model.CaptionRequest
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionDataResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionListResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionRemote
import qn.a_2
import qn.f_2
import qn.n_2
import qn.o_2
import qn.s_2
import qn.t_2

/**
 * Each call returns the decoded body directly and throws on failure; RemoteResult wrapping is done
 * by callers.
 */
interface DaltaLorApi {
    /**
     * Unlike the other paths, this one has no .json suffix, and captionId fills the {id} segment.
     */
    @n_2("generated_captions/{id}")
    suspend fun updatesGeneratedCaptionReaction(
        @s_2("id")
        captionId: String,
        @a_2
        captionRequest: CaptionRequest
    ): GeneratedCaptionRemote

    /**
     * Nothing is returned, so success means the call finished without throwing.
     */
    @o_2("generated_captions/accept.json")
    suspend fun acceptDisclaimer()

    @f_2("generated_captions/disclaimer_accepted.json")
    suspend fun getAcceptedDisclaimer(): AcceptDisclaimerResponse

    /**
     * socialProfileId and topic are sent under the names social_profile_id and topic.
     */
    @o_2("generated_captions/generate.json")
    suspend fun generateCaptions(
        @t_2("social_profile_id")
        socialProfileId: String,
        @t_2("topic")
        topic: String
    ): GeneratedCaptionListResponse

    @f_2("generated_captions/{id}.json")
    suspend fun getGeneratedCaption(
        @s_2("id")
        captionId: String
    ): GeneratedCaptionDataResponse

    @f_2("generated_captions.json")
    suspend fun getRecentGeneratedCaptionsList(
        @t_2("social_profile_id") socialProfileId: String): List<GeneratedCaptionRemote>

    /**
     * Callers that omit feature ask about ai_credits.
     */
    @f_2("generated_captions/usages_remaining.json")
    suspend fun getDaltaLorUsagesRemaining(
        @t_2("feature") feature: String = "ai_credits"
    ): DaltaLorUsagesRemainingResponse
}
