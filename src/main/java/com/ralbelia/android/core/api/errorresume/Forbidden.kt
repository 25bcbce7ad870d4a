/*
 * ErrorType singleton for status 403, matched by handleClientError via httpCode.
 */
package com.ralbelia.android.core.api.errorresume

object Forbidden : ErrorType() {
    const val httpCode = 403
}
