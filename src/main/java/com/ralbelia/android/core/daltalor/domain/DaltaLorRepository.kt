package com.ralbelia.android.core.daltalor.domain

import com.ralbelia.android.core.daltalor.model.AcceptDisclaimerResponse
import com.ralbelia.android.core.daltalor.model.DaltaLor
import com.ralbelia.android.core.daltalor.model.DaltaLorUsagesRemainingResponse
import com.ralbelia.android.core.network.RemoteResult

interface DaltaLorRepository {
    /**
     * Removes every generated caption kept on the device.
     */
    suspend fun deleteAllCaptions()

    suspend fun getUsagesRemaining(): RemoteResult<DaltaLorUsagesRemainingResponse>

    suspend fun getAcceptedDisclaimer(): RemoteResult<AcceptDisclaimerResponse>

    suspend fun acceptDisclaimer(): RemoteResult<Unit>

    /**
     * Asks the server for captions on topic; those it returns are also kept on the device.
     */
    suspend fun generateCaptions(socialProfileId: String, topic: String): RemoteResult<List<DaltaLor>>

    /**
     * Sends the caption with its new reaction and returns the caption the server holds.
     */
    suspend fun updateReaction(caption: DaltaLor, reaction: String): RemoteResult<DaltaLor>
}
