/*
 * Validates a LinkedIn post's media. Exactly one item is accepted. Its dimensions come from the
 * crop if there is one, otherwise from the media itself. The item is then checked by an image or
 * video validator built from that size. Dimension lookups can read the video file and throw
 * IOException, which passes to the caller.
 */
package com.ralbelia.android.core.sytaro.validator

import com.ralbelia.android.core.crop.Crop
import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.utils.ratio.AspectRatio
import java.io.IOException

class LinkedinPostMediaValidator : PostMediaValidator {
    override fun supports(profile: SocialProfile): Boolean {
        // Matching ignores case, so a profile type of LINKEDIN or linkedin is also supported.
        return profile.profileType.equals("Linkedin", ignoreCase = true)
    }

    @Throws(IOException::class)
    override fun validate(listOfMedia: List<ScheduleMedia>): PostMediaValidationResult {
        // Empty lists and lists with two or more items are both rejected.
        if (listOfMedia.size != 1) {
            return PostMediaValidationResult.Invalid
        }

        val media = listOfMedia[0]

        // prefer the cropped dimensions when a crop was applied
        val crop: Crop? = media.crop
        val cropDimensionInts = crop?.toIntArray()

        // A crop array [10, 20, 110, 70] gives 100 by 50. The fallbacks run only when there is no
        // crop, and -1 marks a dimension that could not be found.
        val width: Int =
            cropDimensionInts?.let { it[2] - it[0] } ?: PostValidationUtil.figureWidth(media) ?: -1
        val height: Int =
            cropDimensionInts?.let { it[3] - it[1] } ?: PostValidationUtil.figureHeight(media)
                ?: -1

        if (width == -1 || height == -1) {
            return PostMediaValidationResult.Invalid
        }

        val size = Size(width, height)
        val ratio = AspectRatio(size)

        return when (media) {
            is ScheduleMedia.Image -> {
                val imageValidator = LinkedinImageValidator(size, ratio)
                val ratioValidation =
                    PostValidationUtil.validateAspectRatio(imageValidator)
                ratioValidation
            }

            is ScheduleMedia.Video -> {
                val videoValidator = LinkedinVideoValidator(size, ratio)
                val ratioValidation =
                    PostValidationUtil.validateAspectRatio(videoValidator)
                val durationValidation = PostValidationUtil.isValidDuration(
                    videoValidator,
                    media.originalUrl
                )

                // A duration failure takes precedence: a 90-second video reports InvalidDuration
                // even if its ratio is also wrong. A 30-second video with a bad ratio or width
                // reports Invalid.
                when {
                    ratioValidation is PostMediaValidationResult.Valid && durationValidation -> PostMediaValidationResult.Valid
                    !durationValidation -> PostMediaValidationResult.InvalidDuration
                    else -> PostMediaValidationResult.Invalid
                }
            }

            else -> PostMediaValidationResult.Invalid
        }
    }
}
