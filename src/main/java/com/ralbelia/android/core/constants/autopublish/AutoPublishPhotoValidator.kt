/*
 * Decides whether a photo qualifies for auto publish by checking that its aspect ratio lies
 * between 0.8 and 1.91 inclusive; no duration ever qualifies.
 */
package com.ralbelia.android.core.constants.autopublish

import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.utils.ratio.AspectRatio

class AutoPublishPhotoValidator(
    size: Size,
    aspectRatio: AspectRatio
) : AutoPublishValidator(
    size,
    aspectRatio
) {

    companion object {
        private const val maxAspectRatio = 1.91f
        private const val minAspectRatio = 0.8f
    }

    /**
     * A ratio calculation that throws IllegalArgumentException is logged and counted as invalid
     * instead of being propagated.
     */
    override fun isValidAspectRatio(): Boolean = try {
        isInRange(aspectRatio.calculate())
    } catch (e: IllegalArgumentException) {
        ExceptionHelper.log(e)
        false
    }

    override fun isInRange(ratio: Float): Boolean {
        return ratio in minAspectRatio..maxAspectRatio
    }

    override fun isValidDuration(duration: Long): Boolean {
        return false
    }
}
