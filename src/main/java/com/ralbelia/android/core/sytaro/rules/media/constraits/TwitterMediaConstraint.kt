package com.ralbelia.android.core.sytaro.rules.media.constraits

import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia

internal class TwitterMediaConstraint(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int
) : BaseMediaConstraint(maxPhoto, maxVideo, maxGif) {

    override val errorMessage = ValidateSocialProfileErrorMessage.ERROR_TWITTER

    /**
     * The media must all be one kind. The whole list size is then compared to that kind's maximum,
     * e.g. 3 images pass only if maxPhoto >= 3. An empty list sets no flags and passes.
     */
    override fun isValid(list: List<Media>): Boolean {
        val hasImage = countImage(list) > 0
        val hasGif = countGif(list) > 0
        val hasVideo = countVideo(list) > 0

        // Not allowed to have more than one different type
        if ((hasImage && hasGif)
            || (hasGif && hasVideo)
            || (hasVideo && hasImage)
        ) return false

        // Only allow number of media to be as maximum allowed
        val photoValid = if (hasImage) list.size <= maxPhoto else true
        val videoValid = if (hasVideo) list.size <= maxVideo else true
        val gifValid = if (hasGif) list.size <= maxGif else true

        return photoValid && videoValid && gifValid
    }

    /**
     * These are the same rules as isValid, applied to schedule media: only one kind is allowed,
     * and the total count must not exceed that kind's maximum.
     */
    override fun isValidForSchedule(list: List<ScheduleMedia>): Boolean {
        val hasImage = countScheduleImage(list) > 0
        val hasGif = countScheduleGif(list) > 0
        val hasVideo = countScheduleVideo(list) > 0

        // Not allowed to have more than one different type
        if ((hasImage && hasGif)
            || (hasGif && hasVideo)
            || (hasVideo && hasImage)
        ) return false

        // Only allow number of media to be as maximum allowed
        val photoValid = if (hasImage) list.size <= maxPhoto else true
        val videoValid = if (hasVideo) list.size <= maxVideo else true
        val gifValid = if (hasGif) list.size <= maxGif else true

        return photoValid && videoValid && gifValid
    }
}
