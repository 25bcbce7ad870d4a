/*
 * Converts a SocialProfile into a scheduling-side profile, copying the avatar, the three name
 * fields, the business-account flag and the LinkedIn profile type. A null or blank profile type is
 * logged and replaced with an empty string, so type is never null.
 */
package com.ralbelia.android.core.sytaro.data.model

import com.ralbelia.android.core.models.SocialProfile

import logging.AppLogger

data class ScheduleProfile(
    val identifier: Int,
    val type: String,
    val avatarUrl: String?,
    val displayNickname: String?,
    val nickname: String?,
    val profileName: String?,
    val isBusinessAccount: Boolean,
    val linkedinProfileType: String?
) {

    /**
     * Takes the first non-null of display nickname, nickname and profile name; an empty string
     * still counts as a value and stops the fallback.
     */
    val name: String?
        get() = displayNickname ?: nickname ?: profileName

    companion object {

        fun parseFrom(data: SocialProfile): ScheduleProfile {
            val id = data.id
            val type = data.profileType?.takeIf { it.isNotBlank() } ?: run {
                AppLogger.i(IllegalArgumentException("Profile $id is missing profile type"))
                ""
            }
            return ScheduleProfile(
                id,
                type,
                data.avatarUrl,
                data.displayNickname,
                data.nickname,
                data.name,
                data.hasBusinessAccountSetup(),
                data.linkedinProfileType
            )
        }
    }
}
