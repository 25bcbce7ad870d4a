/*
 * Represents one stored social profile, with its type kept as raw text, and converts it into the
 * shared CommonSocialProfileData domain object.
 */
package com.ralbelia.android.core.socialProfile.local.entity

import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.CommonSocialProfileData

/**
 * profileOrder is the only field that the conversion below leaves out.
 */
data class SocialProfileEntity(
    val id: Long,
    val uid: String,
    val accountId: Long,
    val avatarUrl: String?,
    val createdTime: Long,
    val tokenExpiresTime: Long?,
    val displayName: String?,
    val displayNickName: String?,
    val groupId: Long,
    val name: String?,
    val nickname: String?,
    val profileType: String,
    val token: String?,
    val socialSetId: Long?,
    val profileExpired: Boolean,
    val profileOrder: Int,
) {
    /**
     * Copies each field by name, and profileType is the only one transformed: fromString turns the
     * stored text into a SocialProfileType.
     */
    fun asDomainModel(): CommonSocialProfileData = CommonSocialProfileData(
        id = id,
        accountId = accountId,
        avatarUrl = avatarUrl,
        createdTime = createdTime,
        tokenExpiresTime = tokenExpiresTime,
        displayName = displayName,
        displayNickName = displayNickName,
        groupId = groupId,
        name = name,
        nickname = nickname,
        profileType = SocialProfileType.fromString(profileType),
        token = token,
        uid = uid,
        socialSetId = socialSetId,
        profileExpired = profileExpired,
    )
}
