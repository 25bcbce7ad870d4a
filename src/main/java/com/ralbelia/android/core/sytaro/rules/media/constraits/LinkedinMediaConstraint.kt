/*
 * Validates LinkedIn media and keeps the profile so that scheduled videos can be refused for
 * personal accounts. Both checks reject GIFs, cap the list size by maxPhoto when photos are
 * present, and cap it by maxVideo when videos are present. Only the schedule check adds the
 * profile-type and duration rules.
 */
package com.ralbelia.android.core.sytaro.rules.media.constraits

import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.validator.LINKEDIN_MAX_VIDEO_DURATION
import com.ralbelia.android.core.sytaro.validator.LINKEDIN_MIN_VIDEO_DURATION
import com.ralbelia.android.core.utils.VideoUtil

class LinkedinMediaConstraint(val profile: SocialProfile, maxPhoto: Int, maxVideo: Int, maxGif: Int) : BaseMediaConstraint(maxPhoto, maxVideo, maxGif) {
    override val errorMessage: ValidateSocialProfileErrorMessage
        get() = ValidateSocialProfileErrorMessage.ERROR_LINKEDIN

    override fun isValid(list: List<Media>): Boolean {
        val imageCount = countImage(list)
        val gifCount = countGif(list)
        val videoCount = countVideo(list)
        // A photo and video mix is not refused outright, but with the limits of 1 and 1 from
        // LinkedinMediaRule, such a list has size 2 and fails the size check.
        if (gifCount > 0) {
            return false
        } else if (imageCount > 0 && list.size > maxPhoto) {
            return false
        } else if (videoCount > 0 && list.size > maxVideo) {
            return false
        }
        return true
    }

    // Videos must last between 3 and 60 seconds; an unknown duration counts as 0.
    private fun isValidDuration(url: String?): Boolean {
        val seconds = VideoUtil.getDurationInSec(url) ?: 0L
        // The range check is inclusive at both ends.
        return seconds in LINKEDIN_MIN_VIDEO_DURATION..LINKEDIN_MAX_VIDEO_DURATION
    }

    override fun isValidForSchedule(list: List<ScheduleMedia>): Boolean {
        val imageCount = countScheduleImage(list)
        val gifCount = countScheduleGif(list)
        val videoCount = countScheduleVideo(list)
        if (gifCount > 0) {
            return false
        } else if (imageCount > 0 && list.size > maxPhoto) {
            return false
        } else if (videoCount > 0 && list.size > maxVideo) {
            return false
        }
        // Personal profiles cannot schedule videos.
        return if (videoCount > 0) {
            // The profile type is compared as an exact string.
            if (profile.linkedinProfileType == LINKEDIN_PERSONAL_ACCOUNT_TYPE) {
                false
            } else list.firstOrNull()?.let { isValidDuration(it.originalUrl) } == true
        } else true
    }
}
