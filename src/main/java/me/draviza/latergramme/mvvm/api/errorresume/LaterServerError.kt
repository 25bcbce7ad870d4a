/*
 * Same message fallback as LaterClientError: errorMsg, then the HttpException's message, then
 * empty text.
 */
package me.draviza.latergramme.mvvm.api.errorresume

import errortype.PlaybackState
import retrofit2.HttpException

class LaterServerError constructor(
    type: PlaybackState,
    cause: HttpException,
    errorMsg: String? = null
) : LaterNetworkException(type, errorMsg ?: (cause.message ?: ""), cause)
