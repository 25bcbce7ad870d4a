/*
 * Validates Instagram media the same way for posts and schedules: any GIF fails, and otherwise
 * only the total item count is capped.
 */
package com.ralbelia.android.core.sytaro.rules.media.constraits

import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia

class InstagramMediaConstraint(maxPhoto: Int, maxVideo: Int, maxGif: Int) : BaseMediaConstraint(maxPhoto, maxVideo, maxGif) {
    override val errorMessage: ValidateSocialProfileErrorMessage
        get() = ValidateSocialProfileErrorMessage.ERROR_INSTAGRAM

    override fun isValid(list: List<Media>): Boolean {
        val gifCount = countGif(list)
        // Photos and videos share the maxPhoto cap. With 10, six photos plus four videos pass, and
        // eleven items of any kind fail.
        return if (gifCount > 0) {
            false
        } else list.size <= maxPhoto
    }

    override fun isValidForSchedule(list: List<ScheduleMedia>): Boolean {
        val gifCount = countScheduleGif(list)
        return if (gifCount > 0) {
            false
        } else list.size <= maxPhoto
    }
}
