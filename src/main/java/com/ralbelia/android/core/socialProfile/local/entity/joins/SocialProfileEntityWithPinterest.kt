/*
 * Joins a shared social profile record with its Pinterest-specific record and builds a
 * PinterestSocialProfile from the pair. The shared record supplies the identity, token, naming and
 * expiry fields, and the Pinterest record adds only the business-account flag.
 */
package com.ralbelia.android.core.socialProfile.local.entity.joins

import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.PinterestSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity

/**
 * Neither half may be null, so both records must already be loaded before this pair can exist.
 */
data class SocialProfileEntityWithPinterest(
    val socialProfileEntity: SocialProfileEntity,
    val pinterestSocialProfileEntity: PinterestSocialProfileEntity
) {
    /**
     * Only profileType is converted, from its stored string through SocialProfileType.fromString;
     * every other value, isBusiness included, is passed through unchanged.
     */
    fun asPinterestSocialProfileDomainModel(): PinterestSocialProfile {
        return PinterestSocialProfile(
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
            isBusiness = pinterestSocialProfileEntity.isBusiness
        )
    }
}
