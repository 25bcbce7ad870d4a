/*
 * Holds an Instagram social profile as a domain value and converts it into a local database join
 * or a remote model. The shared profile fields override those of SocialProfile, and the
 * Instagram-only fields follow them in the constructor. Each conversion copies both groups into
 * its target shape without changing this object. The local path flattens the two list fields into
 * strings, while the remote path passes the lists through and normalises industry.
 */
package com.ralbelia.android.core.socialProfile.domain.model

import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.local.entity.InstagramSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote

/**
 * Industry is the only non-null Instagram field, so the remote conversion can lowercase it without
 * a null check.
 */
data class InstagramSocialProfile(
    override val id: Long,
    override val accountId: Long,
    override val avatarUrl: String?,
    override val createdTime: Long?,
    override val tokenExpiresTime: Long?,
    override val displayName: String?,
    override val displayNickName: String?,
    override val groupId: Long,
    override val name: String?,
    override val nickname: String?,
    override val profileType: SocialProfileType,
    override val token: String?,
    override val uid: String,
    override val socialSetId: Long?,
    override val profileExpired: Boolean,

    //INSTAGRAM specific
    val accountType: String?,
    val additionalPermissionScope: ArrayList<String>?,
    val industry: String,
    val isAutoPublishReady: Boolean?,
    val basicDisplayToken: String?,
    val businessAccountToken: String?,
    val businessAccountId: String?,
    val contributor: Boolean?,
    val defaultLink: String?,
    val deviceIds: ArrayList<Long>?,
    val isBusiness: Boolean?,
    val linkinBioEnabled: Boolean?,
    val linkinbioHeroImage: Boolean?,
    val linkinbioPrompt: String?,
    val linkinBioSlug: String?,

    //bttpV2
    val bttpV2Eligible: Boolean?,
    val bttpEnable: Boolean?,

    ): SocialProfile() {

    /**
     * Pairs the entity from the inherited asLocalModel() with an Instagram entity built from the
     * same id, so the two rows match on socialProfileId.
     */
    fun asLocalModelWithInstagramSocialProfile(): SocialProfileEntityWithInstagram {
        val baseProfileEntity = asLocalModel()
        // The lists use joinToString's default ", " separator. For example, deviceIds [3, 7]
        // becomes "3, 7", an empty list becomes "", and null stays null.
        val instagramProfileEntity = InstagramSocialProfileEntity(
            socialProfileId = id,
            accountType = accountType,
            industry = industry,
            additionalPermissionScope = additionalPermissionScope?.joinToString(),
            isAutoPublishReady = isAutoPublishReady,
            basicDisplayToken = basicDisplayToken,
            businessAccountToken = businessAccountToken,
            businessAccountId = businessAccountId,
            contributor = contributor,
            defaultLink = defaultLink,
            deviceIds = deviceIds?.joinToString(),
            isBusiness = isBusiness,
            linkinBioEnabled = linkinBioEnabled,
            linkinbioHeroImage = linkinbioHeroImage,
            linkinbioPrompt = linkinbioPrompt,
            linkinBioSlug = linkinBioSlug,
            bttpV2Eligible = bttpV2Eligible,
            bttpEnable = bttpEnable
        )
        return SocialProfileEntityWithInstagram(baseProfileEntity, instagramProfileEntity)
    }

    /**
     * Lists are kept as lists here, unlike the local path. The fields profileExpired and
     * bttpEnable are not passed on, and credentialRefreshError and linkedInProfileType are always
     * sent as null.
     */
    fun asRemoteModelWithInstagramSocialProfile(): SocialProfileRemote? {
        // The profile type is sent as its toString() text. Industry is lowercased and each space
        // becomes an underscore, so "Health And Beauty" becomes "health_and_beauty".
        return SocialProfileRemote(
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
            profileType = profileType.toString(),
            token = token,
            uid = uid,
            socialSetId = socialSetId,
            accountType = accountType,
            additionalPermissionScope = additionalPermissionScope,
            industry = industry.lowercase().replace(" ", "_", false),
            isAutoPublishReady = isAutoPublishReady,
            basicDisplayToken = basicDisplayToken,
            businessAccountToken = businessAccountToken,
            businessAccountId = businessAccountId,
            contributor = contributor,
            defaultLink = defaultLink,
            deviceIds = deviceIds,
            isBusiness = isBusiness,
            linkinBioEnabled = linkinBioEnabled,
            linkinbioHeroImage = linkinbioHeroImage,
            linkinbioPrompt = linkinbioPrompt,
            linkinBioSlug = linkinBioSlug,
            credentialRefreshError = null,
            linkedInProfileType = null,
            bttpV2eligible = bttpV2Eligible
        )

    }

    /**
     * A null bttpV2Eligible counts as not eligible, so the result is false unless the flag is
     * explicitly true.
     */
    fun isBttpEligible(): Boolean {
        return bttpV2Eligible ?: false
    }

}
