/*
 * Client-side HTTP failure whose message prefers errorMsg, then the HttpException message, else an
 * empty message.
 */
package com.ralbelia.android.core.api.errorresume

import retrofit2.HttpException

class LaterClientError(
    type: ErrorType,
    cause: HttpException,
    errorMsg: String? = null
) : LaterNetworkException(type, errorMsg ?: cause.message ?: "", cause)
