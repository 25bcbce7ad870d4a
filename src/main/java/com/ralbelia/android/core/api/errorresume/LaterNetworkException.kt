/*
 * Base RuntimeException for network failures, exposing the ErrorType chosen during translation.
 */
package com.ralbelia.android.core.api.errorresume

abstract class LaterNetworkException(
    val type: ErrorType,
    message: String,
    cause: Throwable
) : RuntimeException(message, cause)
