/*
 * Transport failure wrapper whose message is the cause's message, or empty when absent.
 */
package com.ralbelia.android.core.api.errorresume

class LaterNetworkError(
    type: ErrorType,
    cause: Throwable
) : LaterNetworkException(type, cause.message ?: "", cause)
