package com.ralbelia.android.core.sytaro.data.model

import app.utils.DeviceIds

import logging.AppLogger

/**
 * Model representing one tagged user in a carousel image or photo.
 *
 * @property userName the username being tagged.
 * @property xPosition the x position on the media. Ranging 0...1.
 * @property yPosition the y position on the media. Ranging 0...1.
 * @property userTagId a unique id to identify the tag after moving or adding new tags.
 */
class UserTag private constructor(
    val userName: String,
    val xPosition: Float,
    val yPosition: Float,
    val userTagId: String
) {

    init {
        AppLogger.e("Id: $userTagId")
        // An out-of-range position is only reported, not rejected
        if (!(xPosition in 0.0..1.0 &&
                yPosition in 0.0..1.0)
        ) {
            AppLogger.recordException(IllegalArgumentException("Invalid position $xPosition, $yPosition"))
        }
    }

    /**
     * Gets a fresh random id through create, while moveTo and rename keep userTagId, so the copy
     * counts as a separate tag.
     */
    fun duplicate() = create(userName, xPosition, yPosition)

    /**
     * Returns a new tag and leaves this one unchanged. The init range check runs again on the new
     * position.
     */
    fun moveTo(newXPosition: Float, newYPosition: Float): UserTag {
        return UserTag(userName, newXPosition, newYPosition, userTagId)
    }

    fun rename(name: String) = UserTag(name, xPosition, yPosition, userTagId)

    override fun toString() = "$userTagId, $userName"

    companion object {

        /**
         * Every tag built here receives a new random id from DeviceIds.
         */
        fun create(userName: String, xPosition: Float, yPosition: Float): UserTag {
            return UserTag(userName, xPosition, yPosition, DeviceIds.randomId())
        }
    }
}
