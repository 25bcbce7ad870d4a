/*
 * ErrorType singleton for status 400, matched against httpCode in handleClientError.
 */
package com.ralbelia.android.core.api.errorresume

object BadRequest : ErrorType() {
    const val httpCode = 400
}
