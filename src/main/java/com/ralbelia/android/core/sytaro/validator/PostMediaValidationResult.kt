/*
 * Outcomes of media validation: a pass, a generic failure, and specific failures for image ratio
 * and video duration.
 */
package com.ralbelia.android.core.sytaro.validator

sealed class PostMediaValidationResult {
    object Valid : PostMediaValidationResult()
    object Invalid : PostMediaValidationResult()
    object ImageTooWide : PostMediaValidationResult()
    object ImageTooTall : PostMediaValidationResult()
    object InvalidDuration : PostMediaValidationResult()
}
