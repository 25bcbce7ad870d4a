/*
 * ErrorType singleton for status 500, selected by handleServerError via httpCode.
 */
package com.ralbelia.android.core.api.errorresume

object InternalServerError : ErrorType() {
    const val httpCode = 500
}
