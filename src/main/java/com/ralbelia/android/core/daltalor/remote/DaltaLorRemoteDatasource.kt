/*
 * Declares the suspend contract for the remote calls: usage quota, disclaimer status and
 * acceptance, caption generation, single-caption lookup, recent-caption listing and reaction
 * updates. Each result comes back wrapped in RemoteResult.
 */
package com.ralbelia.android.core.daltalor.remote

import com.ralbelia.android.core.daltalor.model.DaltaLorUsagesRemainingResponse
import com.ralbelia.android.core.daltalor.model.AcceptDisclaimerResponse
import com.ralbelia.android.core.daltalor.model.CaptionRequest
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionDataResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionListResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionRemote
import com.ralbelia.android.core.network.RemoteResult

interface DaltaLorRemoteDatasource {

    suspend fun getDaltaLorUsagesRemaining(): RemoteResult<DaltaLorUsagesRemainingResponse>

    suspend fun getAcceptedDisclaimer(): RemoteResult<AcceptDisclaimerResponse>

    /**
     * Carries no payload, so a caller learns only whether the call succeeded or failed.
     */
    suspend fun acceptDisclaimer(): RemoteResult<Unit>

    suspend fun generateCaptions(
        socialProfileId: String, topic: String
    ): RemoteResult<GeneratedCaptionListResponse>

    suspend fun getGeneratedCaption(captionId: String): RemoteResult<GeneratedCaptionDataResponse>

    /**
     * socialProfileId is nullable here, unlike in generateCaptions, so implementations must accept
     * null.
     */
    suspend fun getRecentGeneratedCaptionsList(
        socialProfileId: String?
    ): RemoteResult<List<GeneratedCaptionRemote>>

    suspend fun updatesGeneratedCaptionReaction(
        captionId: String,
        captionRequest: CaptionRequest
    ): RemoteResult<GeneratedCaptionRemote>

}
