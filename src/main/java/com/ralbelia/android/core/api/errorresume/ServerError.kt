/*
 * ErrorType for any 5xx status; codeRange 500..599 also bounds server handling.
 */
package com.ralbelia.android.core.api.errorresume

object ServerError : ErrorType() {
    val codeRange = 500..599
}
