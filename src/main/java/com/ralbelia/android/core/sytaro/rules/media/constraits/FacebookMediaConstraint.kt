/*
 * Validates Facebook media with the same rules for post lists and scheduled lists. GIFs are
 * refused, photos and videos may not be mixed, and the size cap depends on which kind is present.
 */
package com.ralbelia.android.core.sytaro.rules.media.constraits

import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia

class FacebookMediaConstraint(maxPhoto: Int, maxVideo: Int, maxGif: Int) : BaseMediaConstraint(maxPhoto, maxVideo, maxGif) {
    override val errorMessage: ValidateSocialProfileErrorMessage
        get() = ValidateSocialProfileErrorMessage.ERROR_FACEBOOK

    override fun isValid(list: List<Media>): Boolean {
        val imageCount = countImage(list)
        val gifCount = countGif(list)
        val videoCount = countVideo(list)
        // Checks run in order and the first match returns false; GIFs fail without maxGif being
        // read.
        if (gifCount > 0) {
            return false
        } else if (videoCount > 0 && imageCount > 0) {
            return false
        } else if (imageCount > 0 && list.size > maxPhoto) {
            return false
        } else if (videoCount > 0 && list.size > maxVideo) {
            return false
        }
        return true
    }

    /**
     * Same order of checks as isValid, but it counts by ScheduleMedia subtype.
     */
    override fun isValidForSchedule(list: List<ScheduleMedia>): Boolean {
        val imageCount = countScheduleImage(list)
        val gifCount = countScheduleGif(list)
        val videoCount = countScheduleVideo(list)
        if (gifCount > 0) {
            return false
        } else if (videoCount > 0 && imageCount > 0) {
            return false
        } else if (imageCount > 0 && list.size > maxPhoto) {
            return false
        } else if (videoCount > 0 && list.size > maxVideo) {
            return false
        }
        return true
    }
}
