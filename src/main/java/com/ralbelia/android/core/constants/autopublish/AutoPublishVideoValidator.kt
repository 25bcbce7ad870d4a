/*
 * Decides whether a video qualifies for auto publish: the width must be at most 1920, the ratio
 * between 0.8 and 1.8, and the duration between 3 and 60 inclusive.
 */
package com.ralbelia.android.core.constants.autopublish

import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.utils.ratio.AspectRatio

class AutoPublishVideoValidator(

    size: Size,
    aspectRatio: AspectRatio
) : AutoPublishValidator(
    size,
    aspectRatio
) {


    companion object {
        private const val maxAspectRatio = 1.8f
        private const val minAspectRatio = 0.8f
        private const val minDuration = 3
        private const val maxDuration = 60

        private const val maxColumns = 1920.0f
    }

    /**
     * Compares the width against maxColumns, so a 1920-wide video passes and a 1921-wide one
     * fails.
     */
    private val isValidColumn: Boolean
        get() = size.width <= maxColumns


    override fun isValidAspectRatio(): Boolean = try {
        val ratio = aspectRatio.calculate()

        isValidColumn && isInRange(ratio)

    } catch (e: IllegalArgumentException) {
        ExceptionHelper.log(e)
        false
    }

    override fun isInRange(ratio: Float): Boolean {
        return ratio in minAspectRatio..maxAspectRatio
    }

    override fun isValidDuration(duration: Long): Boolean {
        // Both ends are inclusive: 3 and 60 pass, 61 fails.
        return duration in minDuration..maxDuration
    }
}
