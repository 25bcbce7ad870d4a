/*
 * Models a LinkedIn social profile: the shared SocialProfile fields plus an optional LinkedIn
 * profile type. It converts that profile for local storage and for the network. The local
 * conversion pairs the base entity from asLocalModel with a LinkedIn entity that shares the same
 * id. The remote conversion fills a positional SocialProfileRemote and writes both the profile
 * type and the LinkedIn type as strings.
 */
package com.ralbelia.android.core.socialProfile.domain.model

import com.ralbelia.android.core.socialProfile.LinkedinProfileType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.local.entity.LinkedInSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithLinkedIn
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote

data class LinkedInSocialProfile(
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
    val linkedInProfileType: LinkedinProfileType?
) : SocialProfile() {

    /**
     * The LinkedIn row reuses the profile id as its key, so the join can link the two records. A
     * null linkedInProfileType becomes the text "null" through Kotlin's nullable toString.
     */
    fun asLocalModelWithLinkedInSocialProfile(): SocialProfileEntityWithLinkedIn {
        return SocialProfileEntityWithLinkedIn(
            asLocalModel(),
            LinkedInSocialProfileEntity(
                id,
                linkedInProfileType.toString()
            )
        )
    }

    /**
     * Arguments are positional, so their order must match the SocialProfileRemote constructor
     * exactly. Adding or dropping a null shifts every later value, such as the LinkedIn type
     * string and socialSetId, into the wrong parameter.
     */
    fun asRemoteModelWithLinkedInSocialProfile(): SocialProfileRemote {
        // Fields not known to a LinkedIn profile are passed as null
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
            null,
            null,
            null,
            null,
            null,
            null,
            linkedInProfileType.toString(),
            socialSetId,
            null
        )
    }
}
