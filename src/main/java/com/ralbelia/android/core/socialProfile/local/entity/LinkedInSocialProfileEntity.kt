/*
 * Pairs a social profile id with its non-null LinkedIn profile type string.
 */
package com.ralbelia.android.core.socialProfile.local.entity

data class LinkedInSocialProfileEntity(
    val socialProfileId: Long,
    val linkedInProfileType: String
)
