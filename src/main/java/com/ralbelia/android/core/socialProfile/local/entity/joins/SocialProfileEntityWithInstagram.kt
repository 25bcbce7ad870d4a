/*
 * Combines a base social profile row with its optional Instagram row and builds one
 * InstagramSocialProfile from both. Shared fields are read from socialProfileEntity the same way
 * SocialProfileEntity.asDomainModel reads them. Instagram fields come from
 * instagramSocialProfileEntity through safe calls, so a missing Instagram row leaves most of them
 * null.
 */
package com.ralbelia.android.core.socialProfile.local.entity.joins

import com.ralbelia.android.core.extension_functions.splitToLongArrayListOrNull
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.InstagramSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity

/**
 * The base row is required, but the Instagram row is nullable, so every read from it in the
 * conversion below goes through a safe call.
 */
data class SocialProfileEntityWithInstagram(
    val socialProfileEntity: SocialProfileEntity,
    val instagramSocialProfileEntity: InstagramSocialProfileEntity?,
) {
    /**
     * profileOrder is not carried over, just as in asDomainModel. additionalPermissionScope splits
     * the comma-separated text and trims each piece, so "a, b ,c" becomes [a, b, c]. industry
     * falls back to an empty string rather than null. deviceIds is passed to
     * splitToLongArrayListOrNull even when the Instagram row is null, because that helper is
     * called on a nullable receiver.
     */
    fun asInstagramSocialProfileDomainModel(): InstagramSocialProfile = InstagramSocialProfile(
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
        accountType = instagramSocialProfileEntity?.accountType,
        additionalPermissionScope = instagramSocialProfileEntity?.additionalPermissionScope?.split(",")
            ?.map { it.trim() } as? ArrayList<String>,
        industry = instagramSocialProfileEntity?.industry ?: "",
        isAutoPublishReady = instagramSocialProfileEntity?.isAutoPublishReady,
        basicDisplayToken = instagramSocialProfileEntity?.basicDisplayToken,
        businessAccountToken = instagramSocialProfileEntity?.businessAccountToken,
        businessAccountId = instagramSocialProfileEntity?.businessAccountId,
        contributor = instagramSocialProfileEntity?.contributor,
        defaultLink = instagramSocialProfileEntity?.defaultLink,
        deviceIds = instagramSocialProfileEntity?.deviceIds.splitToLongArrayListOrNull(),
        isBusiness = instagramSocialProfileEntity?.isBusiness,
        linkinBioEnabled = instagramSocialProfileEntity?.linkinBioEnabled,
        linkinbioHeroImage = instagramSocialProfileEntity?.linkinbioHeroImage,
        linkinbioPrompt = instagramSocialProfileEntity?.linkinbioPrompt,
        linkinBioSlug = instagramSocialProfileEntity?.linkinBioSlug,
        bttpV2Eligible = instagramSocialProfileEntity?.bttpV2Eligible,
        bttpEnable = instagramSocialProfileEntity?.bttpEnable
    )
}
