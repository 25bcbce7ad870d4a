/*
 * ErrorType singleton for status 503, selected by handleServerError via httpCode.
 */
package com.ralbelia.android.core.api.errorresume

object ServiceUnavailable : ErrorType() {
    const val httpCode = 503
}
