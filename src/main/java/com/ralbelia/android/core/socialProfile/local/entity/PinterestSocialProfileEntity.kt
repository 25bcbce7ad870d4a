/*
 * Pairs a social profile id with a nullable business-account flag for Pinterest.
 */
package com.ralbelia.android.core.socialProfile.local.entity

data class PinterestSocialProfileEntity(
    val socialProfileId: Long,
    val isBusiness: Boolean?
)
