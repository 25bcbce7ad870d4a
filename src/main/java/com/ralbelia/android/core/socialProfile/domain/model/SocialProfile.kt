/*
 * Shared base for platform social profiles, holding the common fields and their mappings to the
 * local database entity, the remote model and the legacy model. Subclasses supply the field
 * values, and the conversions here read only these shared fields. Platform extras such as
 * isBusiness are therefore dropped unless a subclass adds its own conversion, as
 * PinterestSocialProfile does.
 */
package com.ralbelia.android.core.socialProfile.domain.model

import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote

/**
 * Because the class is sealed, a when over its subclasses can be exhaustive without an else
 * branch.
 */
sealed class SocialProfile {

    /**
     * id and uid are non-null and are copied unchanged into both the local entity and the remote
     * model.
     */
    abstract val id: Long
    abstract val uid: String
    abstract val accountId: Long
    abstract val avatarUrl: String?
    abstract val createdTime: Long?
    abstract val tokenExpiresTime: Long?
    abstract val displayName: String?
    abstract val displayNickName: String?
    abstract val groupId: Long
    abstract val name: String?
    abstract val nickname: String?
    abstract val profileType: SocialProfileType
    /**
     * The token is copied as-is into both the local entity and the remote model.
     */
    abstract val token: String?
    abstract val socialSetId: Long?
    abstract val profileExpired: Boolean

    /**
     * A null createdTime is stored as 0, so after saving a null and a real zero look the same.
     * profileOrder stores the enum position of profileType, so reordering SocialProfileType constants
     * changes saved values.
     */
    fun asLocalModel(): SocialProfileEntity {
        // For example, a profile whose type is the third SocialProfileType constant is saved with
        // profileOrder 2.
        return SocialProfileEntity(
            id = id,
            accountId = accountId,
            avatarUrl = avatarUrl,
            createdTime = createdTime ?: 0,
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
            profileOrder = profileType.ordinal,
            profileExpired = profileExpired
        )
    }

    /**
     * Every platform-specific remote field is null here, including isBusiness, so calling this on
     * a PinterestSocialProfile loses that flag. Unlike asLocalModel, createdTime stays nullable.
     */
    fun asRemoteModel(): SocialProfileRemote {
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
            isBusiness = null,
            linkinBioEnabled = null,
            linkinbioHeroImage = null,
            linkinbioPrompt = null,
            linkinBioSlug = null,
            linkedInProfileType = null,
            socialSetId = socialSetId,
            bttpV2eligible = null
        )
    }

    /**
     * Builds an empty legacy object and returns whatever its setLegacySocialProfile yields after
     * filling it from this profile.
     */
    fun toLegacyModel(): com.ralbelia.android.core.models.SocialProfile {
        // The name is fully qualified because the legacy class shares the simple name
        // SocialProfile with this one.
        val socialProfile = com.ralbelia.android.core.models.SocialProfile()
        return socialProfile.setLegacySocialProfile(this, socialProfile)
    }
}
