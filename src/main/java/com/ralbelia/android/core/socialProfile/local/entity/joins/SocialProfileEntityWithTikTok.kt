/*
 * Pairs a shared social profile record with its TikTok-specific record and produces a
 * TikTokSocialProfile. Common fields are copied from the shared record, and the TikTok record
 * contributes the device id list and the link-in-bio flag.
 */
package com.ralbelia.android.core.socialProfile.local.entity.joins

import com.ralbelia.android.core.extension_functions.splitToLongArrayListOrNull
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.TikTokSocialProfileEntity

/**
 * Both records are non-null constructor values, so the TikTok half must exist before this mapping
 * can run.
 */
data class SocialProfileEntityWithTikTok(
    val socialProfileEntity: SocialProfileEntity,
    val tikTokSocialProfileEntity: TikTokSocialProfileEntity
) {
    /**
     * Two values are transformed rather than copied: profileType goes through
     * SocialProfileType.fromString, and the stored deviceIds value is converted by
     * splitToLongArrayListOrNull before it becomes the domain deviceIds. The flag stored as
     * linkinbioEnabled is passed unchanged to linkinBioEnabled.
     */
    fun asTikTokSocialProfileDomainModel(): TikTokSocialProfile {
        return TikTokSocialProfile(
            id = socialProfileEntity.id,
            accountId = socialProfileEntity.accountId,
            avatarUrl = socialProfileEntity.avatarUrl,
            createdTime = socialProfileEntity.createdTime,
            tokenExpiresTime = socialProfileEntity.tokenExpiresTime,
            displayName = socialProfileEntity.displayName,
            displayNickName = socialProfileEntity.displayNickName,
            groupId = socialProfileEntity.groupId,
            name = socialProfileEntity.name,
            nickname = socialProfileEntity.nickname,
            profileType = SocialProfileType.fromString(socialProfileEntity.profileType),
            token = socialProfileEntity.token,
            uid = socialProfileEntity.uid,
            socialSetId = socialProfileEntity.socialSetId,
            profileExpired = socialProfileEntity.profileExpired,
            deviceIds = tikTokSocialProfileEntity.deviceIds.splitToLongArrayListOrNull(),
            linkinBioEnabled = tikTokSocialProfileEntity.linkinbioEnabled
        )
    }
}
