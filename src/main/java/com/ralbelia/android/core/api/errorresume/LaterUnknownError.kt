/*
 * Fallback failure typed UnknownError, with the fixed message "Unknown Error" and the original
 * cause.
 */
package com.ralbelia.android.core.api.errorresume

class LaterUnknownError(
    cause: Throwable
) : LaterNetworkException(UnknownError, "Unknown Error", cause)
