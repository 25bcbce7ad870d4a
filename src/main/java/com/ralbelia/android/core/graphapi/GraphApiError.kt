/*
 * Network exception carrying the parsed Graph error payload, with an empty message when the
 * payload has none.
 */
package com.ralbelia.android.core.graphapi

import com.ralbelia.android.core.api.errorresume.ErrorType
import com.ralbelia.android.core.api.errorresume.LaterNetworkException

class GraphApiError(
        type: ErrorType,
        cause: Throwable,
        val payload: Error
) : LaterNetworkException(type = type, message = payload.message ?: "", cause = cause)
