/*
 * Decides whether one scheduled item can be auto published and which publish method a profile
 * defaults to. canPublish works out the item's width and height from its crop, its stored size or
 * the video file. It then hands a Size and AspectRatio to a photo or video validator, whose
 * answers fill an AutoPublishResult. The defaultPublishMethod overloads choose by platform, and
 * Instagram depends on account setup and media or on a stored flag.
 */
package com.ralbelia.android.core.sytaro.utils

import com.ralbelia.android.core.constants.autopublish.AutoPublishPhotoValidator
import com.ralbelia.android.core.constants.autopublish.AutoPublishValidator
import com.ralbelia.android.core.constants.autopublish.AutoPublishVideoValidator
import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.VideoUtil
import com.ralbelia.android.core.utils.ratio.AspectRatio
import java.io.IOException

/**
 * Checks auto publish availability
 */
internal object AutoPublishUtil {

    @Throws(IOException::class)
    fun canPublish(listOfMedia: List<ScheduleMedia>): AutoPublishResult {
        // Zero or several items give canAuto false with both details null.
        if (listOfMedia.size != 1) return AutoPublishResult(canAuto = false, validRatio = null, validDuration = null)

        val media: ScheduleMedia = listOfMedia[0]

        // The crop is read as two corners, so crop [10, 20, 110, 220] gives width 100 and height
        // 200. Without a crop, the media's own size is used, and -1 marks a side that stays
        // unknown.
        val intArray = media.crop?.toIntArray()
        val width = intArray?.let { it[2] - it[0] } ?: media.figureWidth() ?: -1
        val height = intArray?.let { it[3] - it[1] } ?: media.figureHeight() ?: -1

        // An unknown side means the ratio cannot be judged, so the details stay null.
        if (width == -1 || height == -1) {
            return AutoPublishResult(canAuto = false, validRatio = null, validDuration = null)
        }

        // A video needs both a valid ratio and a valid duration.
        if (media is ScheduleMedia.Video) {
            val validator = provideVideoValidator(width, height)

            val validRatio = isValidAspectRatio(validator)
            val validDuration = isValidDuration(validator, originalUrl = media.originalUrl)

            return AutoPublishResult(
                canAuto = validRatio && validDuration,
                validRatio = validRatio,
                validDuration = validDuration
            )
        } else if (media is ScheduleMedia.Image) {
            val validator = providePhotoValidator(width, height)

            val validRatio = isValidAspectRatio(validator)

            return AutoPublishResult(canAuto = validRatio, validRatio = validRatio, validDuration = null)
        }

        // Any other ScheduleMedia subtype is refused and reported with an invalid ratio.
        return AutoPublishResult(canAuto = false, validRatio = false, validDuration = null)
    }

    /**
     * The stored width wins. A video without one is measured from originalUrl, which may throw
     * IOException, and other media use the first publishingDim entry.
     */
    @Throws(IOException::class)
    private fun ScheduleMedia.figureWidth(): Int? {
        return if (this is ScheduleMedia.Video) {
            width ?: VideoUtil.getWidth(originalUrl)
        } else width ?: publishingDim?.get(0)
    }

    /**
     * Same lookup as figureWidth, but non-video media take the second publishingDim entry.
     */
    @Throws(IOException::class)
    private fun ScheduleMedia.figureHeight(): Int? {
        return if (this is ScheduleMedia.Video) {
            height ?: VideoUtil.getHeight(originalUrl)
        } else height ?: publishingDim?.get(1)
    }

    private fun isValidAspectRatio(validator: AutoPublishValidator): Boolean {
        return validator.isValidAspectRatio()
    }

    /**
     * A missing duration reaches the validator as 0 seconds.
     */
    private fun isValidDuration(validator: AutoPublishValidator, originalUrl: String?): Boolean {
        VideoUtil.getDurationInSec(originalUrl).let {
            return validator.isValidDuration(it ?: 0L)
        }
    }

    /**
     * The video provider below differs only in the validator type it builds.
     */
    private fun providePhotoValidator(width: Int, height: Int): AutoPublishValidator {
        val size = Size(width, height)
        return AutoPublishPhotoValidator(
            size = size,
            aspectRatio = AspectRatio(size)
        )
    }

    private fun provideVideoValidator(width: Int, height: Int): AutoPublishValidator {
        val size = Size(width, height)
        return AutoPublishVideoValidator(
            size = size,
            aspectRatio = AspectRatio(size)
        )
    }

    /**
     * TikTok is always manual and other non-Instagram profiles are auto. Instagram is auto only
     * with a business setup that is auto-publishable and exactly one image or video, so a two-item
     * post is manual.
     */
    fun defaultPublishMethod(socialProfile: SocialProfile, listOfMedia: List<ScheduleMedia>): PublishMethod {
        if (socialProfile.isTiktok()) return PublishMethod.ManualPublish
        if (!socialProfile.isInstagram()) return PublishMethod.AutoPublish

        val hasBusinessSetup = socialProfile.hasBusinessAccountSetup()
        val isBusinessAutoPublishable = socialProfile.isBusinessAutoPublishable()

        val hasSingleMedia = listOfMedia.size == 1
        val isImagePost = if (hasSingleMedia) listOfMedia[0] is ScheduleMedia.Image else false
        val isVideoPost = if (hasSingleMedia) listOfMedia[0] is ScheduleMedia.Video else false
        val isImageVideoPost = isImagePost or isVideoPost

        if (hasBusinessSetup && isBusinessAutoPublishable && isImageVideoPost) {
            return PublishMethod.AutoPublish
        }

        return PublishMethod.ManualPublish
    }

    /**
     * Non-Instagram profiles never count as failed.
     */
    fun hasAutoPublishFailed(socialProfile: SocialProfile, publishable: Publishable): Boolean {
        if (!socialProfile.isInstagram()) return false

        // We only return true if there is platform error.
        return publishable.hasPlatformErrors()
    }

    /**
     * Same platform rules as the list overload, but Instagram follows the publishable's stored
     * isAutoPublish flag instead of the media.
     */
    fun defaultPublishMethod(socialProfile: SocialProfile, publishable: Publishable): PublishMethod {
        if (socialProfile.isTiktok()) return PublishMethod.ManualPublish
        if (!socialProfile.isInstagram()) return PublishMethod.AutoPublish

        return if (publishable.isAutoPublish) PublishMethod.AutoPublish
        else PublishMethod.ManualPublish
    }
}
