/*
 * Holds one TikTok social profile in the domain layer and converts it to the two shapes stored
 * elsewhere: a Room join of the shared profile row plus a TikTok row, and the flat network model.
 * deviceIds and linkinBioEnabled are the only TikTok-specific fields; every other property
 * overrides SocialProfile.
 */
package com.ralbelia.android.core.socialProfile.domain.model

import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.local.entity.TikTokSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithTikTok
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote
import java.util.ArrayList

data class TikTokSocialProfile(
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
    val deviceIds: ArrayList<Long>?,
    val linkinBioEnabled: Boolean?
) : SocialProfile(
) {

    /**
     * The shared row comes from asLocalModel() and the TikTok row reuses id as its key. deviceIds
     * is flattened with joinToString's default separator, so [3, 7] becomes "3, 7", and a null
     * list stays null.
     */
    fun asLocalModelWithTikTokSocialProfile(): SocialProfileEntityWithTikTok {
        return SocialProfileEntityWithTikTok(
            asLocalModel(),
            TikTokSocialProfileEntity(
                id,
                deviceIds?.joinToString(),
                linkinBioEnabled
            )
        )
    }

    fun asRemoteModelWithTikTokSocialProfile(): SocialProfileRemote {
        // Fields this type does not hold are sent as null. deviceIds goes as the list itself, not
        // as the joined string used locally. profileType is sent in its toString() form.
        return SocialProfileRemote(
            id,
            accountId,
            avatarUrl,
            createdTime,
            null,
            tokenExpiresTime,
            displayName,
            displayNickName,
            groupId,
            name,
            nickname,
            profileType.toString(),
            token,
            uid,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            deviceIds,
            null,
            linkinBioEnabled,
            null,
            null,
            null,
            null,
            socialSetId,
            null
        )
    }
}
