/*
 * Carries a parsed Error payload, whose message (or empty text if null) becomes the exception
 * message.
 */
package me.draviza.latergramme.mvvm.graphapi

import errortype.PlaybackState
import me.draviza.latergramme.mvvm.api.errorresume.LaterNetworkException

class GraphApiError(
    type: PlaybackState,
    cause: Throwable,
    private val payload: Error
) : LaterNetworkException(type, payload.message ?: "", cause)
