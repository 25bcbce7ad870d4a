/*
 * Base for the per-network constraints. It holds the three count limits and requires each subclass
 * to supply an error message and two validity checks. It also provides the counting helpers those
 * checks use. Post media is counted through its isImage, isVideo and isGif flags, and scheduled
 * media through its subtype.
 */
package com.ralbelia.android.core.sytaro.rules.media.constraits

import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia

abstract class BaseMediaConstraint(
    val maxPhoto: Int,
    val maxVideo: Int,
    val maxGif: Int,
) {
    /**
     * Each subclass returns its own network's constant from a getter.
     */
    abstract val errorMessage: ValidateSocialProfileErrorMessage

    abstract fun isValid(list: List<Media>): Boolean

    abstract fun isValidForSchedule(list: List<ScheduleMedia>): Boolean

    fun countImage(mediaList: List<Media>): Int =
        mediaList.count { it.isImage }

    fun countVideo(mediaList: List<Media>): Int =
        mediaList.count { it.isVideo }

    fun countGif(mediaList: List<Media>): Int =
        mediaList.count { it.isGif }

    /**
     * An item of any other subtype is in none of these counts but still adds to list.size, which
     * the subclasses compare against the limits.
     */
    fun countScheduleImage(mediaList: List<ScheduleMedia>): Int =
        mediaList.count { it is ScheduleMedia.Image }

    fun countScheduleVideo(mediaList: List<ScheduleMedia>): Int =
        mediaList.count { it is ScheduleMedia.Video }

    fun countScheduleGif(mediaList: List<ScheduleMedia>): Int =
        mediaList.count { it is ScheduleMedia.Gif }
}
