/*
 * Pinterest-specific social profile that adds an isBusiness flag to the shared SocialProfile
 * fields and converts itself into a local join entity and a remote model. The local conversion
 * reuses the base asLocalModel for the shared row and pairs it with a Pinterest entity keyed by
 * the same id. The remote conversion repeats the base field mapping but keeps isBusiness instead
 * of nulling it.
 */
package com.ralbelia.android.core.socialProfile.domain.model

import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.local.entity.PinterestSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithPinterest
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote

/**
 * isBusiness is nullable, so an unknown business status stays distinct from false in both
 * conversions.
 */
data class PinterestSocialProfile(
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
    val isBusiness: Boolean?
) : SocialProfile() {

    /**
     * Both halves of the join carry the same id, so the Pinterest entity's socialProfileId links
     * to the row built by asLocalModel, where a null createdTime becomes 0.
     */
    fun asLocalModelWithPinterestSocialProfile(): SocialProfileEntityWithPinterest {
        return SocialProfileEntityWithPinterest(
            asLocalModel(),
            PinterestSocialProfileEntity(
                socialProfileId = id,
                isBusiness = isBusiness,
            )
        )
    }

    /**
     * Unlike the base asRemoteModel, this carries isBusiness. Every other platform-specific field
     * is sent as null, and profileExpired is not passed.
     */
    fun asRemoteModelWithPinterestSocialProfile(): SocialProfileRemote {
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
            isBusiness = isBusiness,
            credentialRefreshError = null,
            accountType = null,
            additionalPermissionScope = null,
            industry = null,
            isAutoPublishReady = null,
            basicDisplayToken = null,
            businessAccountToken = null,
            businessAccountId = null,
            contributor = null,
            defaultLink = null,
            deviceIds = null,
            linkinBioEnabled = null,
            linkinbioHeroImage = null,
            linkinbioPrompt = null,
            linkinBioSlug = null,
            linkedInProfileType = null,
            bttpV2eligible = null
        )
    }

}
