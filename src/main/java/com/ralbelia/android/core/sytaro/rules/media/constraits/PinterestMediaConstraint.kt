/*
 * Validates Pinterest media identically for posts and schedules: only photos are allowed, up to
 * maxPhoto.
 */
package com.ralbelia.android.core.sytaro.rules.media.constraits

import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia

class PinterestMediaConstraint(maxPhoto: Int, maxVideo: Int, maxGif: Int) : BaseMediaConstraint(maxPhoto, maxVideo, maxGif) {
    override val errorMessage: ValidateSocialProfileErrorMessage
        get() = ValidateSocialProfileErrorMessage.ERROR_PINTEREST

    override fun isValid(list: List<Media>): Boolean {
        val gifCount = countGif(list)
        val videoCount = countVideo(list)
        // GIFs and videos each fail at once, before the size cap. With maxPhoto 1, one photo
        // passes, two fail, and an empty list passes.
        return if (gifCount > 0) {
            false
        } else if (videoCount > 0) {
            false
        } else list.size <= maxPhoto
    }

    override fun isValidForSchedule(list: List<ScheduleMedia>): Boolean {
        val gifCount = countScheduleGif(list)
        val videoCount = countScheduleVideo(list)
        // Same order as isValid, using ScheduleMedia subtype counts.
        return if (gifCount > 0) {
            false
        } else if (videoCount > 0) {
            false
        } else list.size <= maxPhoto
    }
}
