/*
 * Checks an image's aspect ratio against the LinkedIn image bounds and reports which side it fails
 * on. LinkedinPostMediaValidator builds one per image from its size and ratio, then calls
 * validateAspectRatio through PostValidationUtil.
 */
package com.ralbelia.android.core.sytaro.validator

import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.utils.ratio.AspectRatio

class LinkedinImageValidator(
    size: Size,
    aspectRatio: AspectRatio
) : SytaRoValidator(size, aspectRatio) {

    companion object {
        private const val minAspectRatio = LINKEDIN_MIN_IMAGE_ASPECT_RATIO
        private const val maxAspectRatio = LINKEDIN_MAX_IMAGE_ASPECT_RATIO
    }

    /**
     * A ratio below the minimum is ImageTooTall and one above the maximum is ImageTooWide, with
     * both bounds counted as Valid: 0.5 gives ImageTooTall and 3.5 gives ImageTooWide.
     */
    override fun validateAspectRatio(): PostMediaValidationResult {
        return try {
            val ratio = aspectRatio.calculate()
            when {
                ratio < minAspectRatio -> PostMediaValidationResult.ImageTooTall
                ratio > maxAspectRatio -> PostMediaValidationResult.ImageTooWide
                else -> PostMediaValidationResult.Valid
            }
        } catch (e: IllegalArgumentException) {
            // A ratio that cannot be calculated is logged and reported as Invalid instead of
            // propagating.
            ExceptionHelper.log(e)
            PostMediaValidationResult.Invalid
        }
    }

    override fun isInRange(ratio: Float): Boolean {
        return ratio in minAspectRatio..maxAspectRatio
    }

    override fun isValidDuration(duration: Long): Boolean {
        return false
    }
}
