/*
 * Holds one Instagram social profile's stored fields and maps them into an
 * InstagramSocialProfileWithoutBttpEnableEntity that carries every field except bttpEnable.
 */
package com.ralbelia.android.core.socialProfile.local.entity

/**
 * Only socialProfileId and industry are non-null, so every instance needs those two values while
 * all other fields may be absent.
 */
data class InstagramSocialProfileEntity (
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
    val bttpV2Eligible: Boolean?,
    val bttpEnable: Boolean?
){
    /**
     * Copies each field by name and omits bttpEnable, so that value is lost in the result; a field
     * added to this class is not carried over unless it is also passed here.
     */
    fun mappingToinstagramSocialProfileWithoutBttpEnableEntity() : InstagramSocialProfileWithoutBttpEnableEntity{
        return InstagramSocialProfileWithoutBttpEnableEntity(
            socialProfileId = socialProfileId,
            accountType = accountType,
            industry =industry,
            additionalPermissionScope =additionalPermissionScope,
            isAutoPublishReady =isAutoPublishReady,
            basicDisplayToken =basicDisplayToken,
            businessAccountToken = businessAccountToken,
            businessAccountId = businessAccountId,
            contributor = contributor,
            defaultLink = defaultLink,
            deviceIds =deviceIds,
            isBusiness=isBusiness,
            linkinBioEnabled =linkinBioEnabled,
            linkinbioHeroImage = linkinbioHeroImage,
            linkinbioPrompt = linkinbioPrompt,
            linkinBioSlug = linkinBioSlug,
            bttpV2Eligible = bttpV2Eligible
        )
    }
}
