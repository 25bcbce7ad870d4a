/*
 * ErrorType singleton for status 401, matched by handleClientError via httpCode.
 */
package com.ralbelia.android.core.api.errorresume

object Unauthorized : ErrorType() {
    const val httpCode = 401
}
