/*
 * Immutable record of Instagram-specific profile settings, linked to a social profile by its
 * numeric id.
 */
package com.ralbelia.android.core.socialProfile.local.entity

/**
 * Only socialProfileId and industry are non-null; every other property may be null, so readers
 * must handle missing values.
 */
data class InstagramSocialProfileWithoutBttpEnableEntity(
    val socialProfileId: Long,
    val accountType: String?,
    val industry: String,
    val additionalPermissionScope: String?,
    val isAutoPublishReady: Boolean?,
    val basicDisplayToken: String?,
    val businessAccountToken: String?,
    val businessAccountId: String?,
    val contributor: Boolean?,
    val defaultLink: String?,
    val deviceIds: String?,
    val isBusiness: Boolean?,
    val linkinBioEnabled: Boolean?,
    val linkinbioHeroImage: Boolean?,
    val linkinbioPrompt: String?,
    val linkinBioSlug: String?,
    val bttpV2Eligible: Boolean?
)
