/*
 * Combines a shared social profile record with its LinkedIn-specific record and turns the pair
 * into one LinkedInSocialProfile domain object. All common fields come from socialProfileEntity,
 * and the LinkedIn record supplies only the LinkedIn profile kind.
 */
package com.ralbelia.android.core.socialProfile.local.entity.joins

import com.ralbelia.android.core.socialProfile.LinkedinProfileType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.LinkedInSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity

/**
 * Both entities are non-null constructor values, so a pair can only be built once the LinkedIn
 * record is present alongside the shared one.
 */
data class SocialProfileEntityWithLinkedIn(
    val socialProfileEntity: SocialProfileEntity,
    val linkedInSocialProfileEntity: LinkedInSocialProfileEntity
) {
    /**
     * Copies fields one to one, except that the stored profileType and linkedInProfileType strings
     * are turned into enum values by their fromString helpers, so those helpers decide how an
     * unrecognised string maps.
     */
    fun asLinkedInSocialProfileDomainModel(): LinkedInSocialProfile {
        return LinkedInSocialProfile(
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
            linkedInProfileType = LinkedinProfileType.fromString(linkedInSocialProfileEntity.linkedInProfileType)
        )
    }
}
