/*
 * Wraps an HttpException; the message is errorMsg if given, else the exception's message, else
 * empty text.
 */
package me.draviza.latergramme.mvvm.api.errorresume

import errortype.PlaybackState
import retrofit2.HttpException

class LaterClientError constructor(
    type: PlaybackState,
    cause: HttpException,
    errorMsg: String? = null
) : LaterNetworkException(type, errorMsg ?: (cause.message ?: ""), cause)
