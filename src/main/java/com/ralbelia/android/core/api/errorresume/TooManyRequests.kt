/*
 * ErrorType singleton for status 429, matched by handleClientError via httpCode.
 */
package com.ralbelia.android.core.api.errorresume

object TooManyRequests : ErrorType() {
    const val httpCode = 429
}
