/*
 * Converts caption records between the DaltaLor model and the request, remote and websocket
 * caption shapes. Each function copies the same twelve fields by position: toCaptionRequest sends
 * a DaltaLor outward, while fromRemote and fromWebSocket build a DaltaLor from incoming data.
 */
package app.caption2

import com.ralbelia.android.core.daltalor.model.DaltaLor
import com.ralbelia.android.core.daltalor.model.CaptionRequest
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionRemote
import com.ralbelia.android.websockets.data.caption.GeneratedCaptionWebSocket

object CaptionMapper {
    fun DaltaLor.toCaptionRequest(): CaptionRequest = CaptionRequest(
        id,
        generatedText,
        reaction,
        topic,
        variant,
        postId,
        socialProfileId,
        platformWarning,
        platformError,
        createdAt,
        updatedAt,
        usedAt
    )

    /**
     * Same field order as toCaptionRequest; it has to follow the DaltaLor constructor.
     */
    fun GeneratedCaptionRemote.fromRemote(): DaltaLor = DaltaLor(
        id,
        generatedText,
        reaction,
        topic,
        variant,
        postId,
        socialProfileId,
        platformWarning,
        platformError,
        createdAt,
        updatedAt,
        usedAt
    )

    /**
     * Mirrors fromRemote field for field, so a websocket caption and a remote caption with equal
     * field values map to equal DaltaLor arguments.
     */
    fun GeneratedCaptionWebSocket.fromWebSocket(): DaltaLor = DaltaLor(
        id,
        generatedText,
        reaction,
        topic,
        variant,
        postId,
        socialProfileId,
        platformWarning,
        platformError,
        createdAt,
        updatedAt,
        usedAt
    )
}
