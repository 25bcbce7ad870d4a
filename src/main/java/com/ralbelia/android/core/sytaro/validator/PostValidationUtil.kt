/*
 * Helpers that find media dimensions and pass aspect-ratio and duration checks on to a
 * SytaRoValidator. Duration is read from the video URL here rather than by the validator.
 */
package com.ralbelia.android.core.sytaro.validator

import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.utils.VideoUtil
import java.io.IOException

object PostValidationUtil {

    @Throws(IOException::class)
    fun figureWidth(media: ScheduleMedia): Int? {
        // Videos fall back to reading the file at originalUrl, which can throw IOException; other
        // media fall back to publishingDim.
        if (media is ScheduleMedia.Video) {
            return media.width ?: VideoUtil.getWidth(media.originalUrl)
        }

        return media.width ?: media.publishingDim?.get(0)
    }

    @Throws(IOException::class)
    fun figureHeight(media: ScheduleMedia): Int? {
        if (media is ScheduleMedia.Video) {
            return media.height ?: VideoUtil.getHeight(media.originalUrl)
        }

        return media.height ?: media.publishingDim?.get(1)
    }

    fun validateAspectRatio(validator: SytaRoValidator): PostMediaValidationResult {
        return validator.validateAspectRatio()
    }

    fun isValidDuration(
        validator: SytaRoValidator,
        url: String?
    ): Boolean {
        // A missing duration counts as 0, which fails the LinkedIn video range.
        val duration = VideoUtil.getDurationInSec(url) ?: 0L
        return validator.isValidDuration(duration)
    }
}
