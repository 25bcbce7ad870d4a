/*
 * Implements SocialProfile using only the shared base fields, with no network-specific data. As a
 * data class it gets value equality, hashCode and copy from these constructor properties.
 */
package com.ralbelia.android.core.socialProfile.domain.model

import com.ralbelia.android.core.socialProfile.SocialProfileType

/**
 * Used where a profile needs no extra fields of its own; compare LinkedInSocialProfile, which adds
 * a LinkedIn type.
 */
data class CommonSocialProfileData(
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
    override val profileExpired: Boolean
) : SocialProfile()
