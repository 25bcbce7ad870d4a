/*
 * ErrorType for any 4xx status; codeRange 400..499 also bounds client handling.
 */
package com.ralbelia.android.core.api.errorresume

object ClientError : ErrorType() {
    val codeRange = 400..499
}
