/*
 * Checks TikTok media: both checks reject any image or GIF and allow at most maxVideo items, and
 * the schedule check also needs the first video to be long enough.
 */
package com.ralbelia.android.core.sytaro.rules.media.constraits

import com.ralbelia.android.core.constants.MIN_VIDEO_LENGTH
import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.utils.VideoUtil

internal class TiktokMediaConstraint(maxPhoto: Int, maxVideo: Int, maxGif: Int) :
    BaseMediaConstraint(maxPhoto, maxVideo, maxGif) {

    override val errorMessage = ValidateSocialProfileErrorMessage.ERROR_TIKTOK

    override fun isValid(list: List<Media>): Boolean {
        return countGif(list) <= 0 &&
            countImage(list) <= 0 &&
            list.size <= maxVideo
    }

    override fun isValidForSchedule(list: List<ScheduleMedia>): Boolean {
        // An empty list fails, because firstOrNull gives null and the Elvis falls back to false;
        // only the first item's duration is read.
        return countScheduleGif(list) <= 0 &&
            countScheduleImage(list) <= 0 &&
            list.size <= maxVideo &&
            // The first video must last at least 3 seconds
            (list.firstOrNull()?.let { isValidDuration(it.originalUrl) } ?: false)
    }

    /**
     * A duration VideoUtil cannot give counts as 0 seconds.
     */
    private fun isValidDuration(url: String?): Boolean {
        VideoUtil.getDurationInSec(url).let {
            return (it ?: 0L) >= MIN_VIDEO_LENGTH
        }
    }
}
