/*
 * Holds TikTok-only profile fields, linked to a base profile by socialProfileId.
 */
package com.ralbelia.android.core.socialProfile.local.entity

data class TikTokSocialProfileEntity(
    val socialProfileId: Long,
    val deviceIds: String?,
    val linkinbioEnabled: Boolean?,
)
