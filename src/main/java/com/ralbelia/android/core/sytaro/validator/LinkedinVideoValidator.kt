/*
 * Checks a video's width, aspect ratio and duration against the LinkedIn video limits.
 * LinkedinPostMediaValidator builds one per video and calls validateAspectRatio and
 * isValidDuration through PostValidationUtil, then combines the two answers itself.
 */
package com.ralbelia.android.core.sytaro.validator

import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.utils.ratio.AspectRatio

class LinkedinVideoValidator(
    size: Size,
    aspectRatio: AspectRatio
) : SytaRoValidator(size, aspectRatio) {

    companion object {
        private const val minAspectRatio = LINKEDIN_MIN_VIDEO_ASPECT_RATIO
        private const val maxAspectRatio = LINKEDIN_MAX_VIDEO_ASPECT_RATIO
        private const val minDuration = LINKEDIN_MIN_VIDEO_DURATION
        private const val maxDuration = LINKEDIN_MAX_VIDEO_DURATION
        private const val maxColumns = LINKEDIN_VIDEO_MAX_COLUMN
    }

    /**
     * A width of 1920 passes and 1921 fails; only the width is capped, not the height.
     */
    private fun isValidColumn(): Boolean {
        return size.width <= maxColumns
    }

    override fun validateAspectRatio(): PostMediaValidationResult {
        return try {
            val ratio = aspectRatio.calculate()
            // Unlike the image validator, a width over the cap and a ratio out of range both
            // collapse into Invalid.
            if (isValidColumn() && isInRange(ratio)) PostMediaValidationResult.Valid
            else PostMediaValidationResult.Invalid
        } catch (e: IllegalArgumentException) {
            ExceptionHelper.log(e)
            PostMediaValidationResult.Invalid
        }
    }

    override fun isInRange(ratio: Float): Boolean {
        return ratio in minAspectRatio..maxAspectRatio
    }

    override fun isValidDuration(duration: Long): Boolean {
        // Inclusive on both ends: 3 and 60 seconds pass, while 2 and 61 fail.
        return duration in minDuration until maxDuration + 1
    }
}
