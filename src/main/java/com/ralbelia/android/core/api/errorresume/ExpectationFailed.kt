/*
 * ErrorType singleton for status 417, matched by handleClientError via httpCode.
 */
package com.ralbelia.android.core.api.errorresume

object ExpectationFailed : ErrorType() {
    const val httpCode = 417
}
