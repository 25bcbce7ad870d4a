/*
 * Holds one social profile as Gson reads it from JSON, and turns it into the app's domain models.
 * Every converter copies the same common fields. Each one parses the raw profile type string with
 * SocialProfileType.fromString. Each one marks the profile expired when credentialRefreshError has
 * any text. The Instagram, LinkedIn, Pinterest and TikTok converters then add their own extra
 * fields, and the caller decides which converter to call, since nothing here checks that
 * profileType matches the chosen one.
 */
package com.ralbelia.android.core.socialProfile.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.socialProfile.LinkedinProfileType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.CommonSocialProfileData
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile

import java.util.Locale

/**
 * Each property is filled from the JSON key in its SerializedName. linkinBioSlug takes either
 * "linkinbio_slug" or "url_name" through the alternate list. bttpV2eligible is private and is read
 * only by the Instagram converter, so the other models never carry it.
 */
data class SocialProfileRemote(
    @SerializedName("id")
    val id: Long,
    @SerializedName("account_id")
    val accountId: Long,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("created_time")
    val createdTime: Long?,
    @SerializedName("credential_refresh_error")
    val credentialRefreshError: String?,
    @SerializedName("token_expires_time")
    val tokenExpiresTime: Long?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("display_nickname")
    val displayNickName: String?,
    @SerializedName("group_id")
    val groupId: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("profile_type")
    val profileType: String,
    @SerializedName("token")
    val token: String?,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("account_type")
    val accountType: String?,
    @SerializedName("additional_permission_scope")
    val additionalPermissionScope: ArrayList<String>?,
    @SerializedName("industry")
    val industry: String?,
    @SerializedName("auto_publish_ready")
    val isAutoPublishReady: Boolean?,
    @SerializedName("basic_display_token")
    val basicDisplayToken: String?,
    @SerializedName("business_account_token")
    val businessAccountToken: String?,
    @SerializedName("business_account_id")
    val businessAccountId: String?,
    @SerializedName("contributor")
    val contributor: Boolean?,
    @SerializedName("default_link")
    val defaultLink: String?,
    @SerializedName("device_ids")
    val deviceIds: ArrayList<Long>?,
    @SerializedName("is_business")
    val isBusiness: Boolean?,
    @SerializedName("linkinbio_enabled")
    val linkinBioEnabled: Boolean?,
    // insta
    @SerializedName("linkinbio_hero_image")
    val linkinbioHeroImage: Boolean?,
    // insta
    @SerializedName("linkinbio_prompt")
    val linkinbioPrompt: String?,
    @SerializedName(value = "linkinbio_slug", alternate = ["url_name"])
    val linkinBioSlug: String?,
    // linkedin
    @SerializedName("linkedin_profile_type")
    val linkedInProfileType: String?,
    @SerializedName("social_identity_id")
    val socialSetId: Long?,
    // instagram
    @SerializedName("bttp_v2_eligible")
    private var bttpV2eligible: Boolean?
) {
    // Builds the plain model from the shared fields only, so platform fields such as industry,
    // deviceIds or linkedInProfileType are dropped. profileExpired is the inverse of
    // isNullOrEmpty, so both a null error and an empty error give false, while any text, even one
    // space, gives true.
    fun asDomainModel(): CommonSocialProfileData {
        return CommonSocialProfileData(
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
            profileType = SocialProfileType.fromString(profileType),
            token = token,
            uid = uid,
            socialSetId = socialSetId,
            profileExpired = !credentialRefreshError.isNullOrEmpty()
        )
    }

    // Carries the common fields plus every Instagram field. The one value it reshapes instead of
    // copying is industry.
    fun asInstagramSocialProfileDomainModel(): InstagramSocialProfile {
        // Turns the snake_case industry into space-separated capitalized words
        var readableIndustry = ""
        // A null or empty industry skips the loop, so readableIndustry stays empty rather than
        // becoming null.
        if (industry != null && industry != "") {
            // Example: "health_and_beauty" splits into ["health", "and", "beauty"]. Each part gets
            // an upper-case first letter, and the parts are joined with single spaces, giving
            // "Health And Beauty". Only the first letter is touched, so "e_COMMERCE" becomes "E
            // COMMERCE".
            val parts = industry.split("_")
            // Locale.ROOT keeps the upper-casing the same on every device locale, so a Turkish
            // locale, for example, cannot change how "i" is capitalised.
            parts.forEachIndexed { index, part ->
                readableIndustry += part[0].toString().uppercase(Locale.ROOT) + part.substring(1)
                // The space is added only between parts, so a single-word industry such as
                // "retail" becomes "Retail" with no trailing space.
                if (index < parts.size - 1) {
                    readableIndustry += " "
                }
            }
        }
        // bttpV2Eligible comes from the private field, while bttpEnable is always null here
        // because this payload holds no value for it.
        return InstagramSocialProfile(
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
            profileType = SocialProfileType.fromString(profileType),
            token = token,
            uid = uid,
            socialSetId = socialSetId,
            profileExpired = !credentialRefreshError.isNullOrEmpty(),
            accountType = accountType,
            additionalPermissionScope = additionalPermissionScope,
            isAutoPublishReady = isAutoPublishReady,
            industry = readableIndustry,
            basicDisplayToken = basicDisplayToken,
            businessAccountToken = businessAccountToken,
            businessAccountId = businessAccountId,
            contributor = contributor,
            defaultLink = defaultLink,
            deviceIds = deviceIds,
            isBusiness = isBusiness,
            linkinBioEnabled = linkinBioEnabled,
            linkinbioHeroImage = linkinbioHeroImage,
            linkinbioPrompt = linkinbioPrompt,
            linkinBioSlug = linkinBioSlug,
            bttpV2Eligible = bttpV2eligible,
            bttpEnable = null
        )
    }

    // Adds the LinkedIn sub-type to the common fields. All other platform-specific fields are left
    // out.
    fun asLinkedInSocialProfileDomainModel(): LinkedInSocialProfile {
        return LinkedInSocialProfile(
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
            profileType = SocialProfileType.fromString(profileType),
            token = token,
            uid = uid,
            socialSetId = socialSetId,
            profileExpired = !credentialRefreshError.isNullOrEmpty(),
            linkedInProfileType = linkedInProfileType?.let {
                // Runs only when the JSON held a linkedin_profile_type, so a missing value stays
                // null and LinkedinProfileType.fromString is never called with null.
                LinkedinProfileType.fromString(it)
            }
        )
    }

    // Adds only isBusiness to the common fields, passed through as-is, so it may be null when the
    // JSON lacks it.
    fun asPinterestSocialProfileDomainModel(): PinterestSocialProfile {
        return PinterestSocialProfile(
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
            profileType = SocialProfileType.fromString(profileType),
            token = token,
            uid = uid,
            socialSetId = socialSetId,
            profileExpired = !credentialRefreshError.isNullOrEmpty(),
            isBusiness = isBusiness,
        )
    }

    // Adds deviceIds and linkinBioEnabled to the common fields. The device ID list is handed over
    // as the same ArrayList instance Gson built, so changing it through one model also changes it
    // for this object.
    fun asTikTokSocialProfileDomainModel(): TikTokSocialProfile {
        return TikTokSocialProfile(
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
            profileType = SocialProfileType.fromString(profileType),
            token = token,
            uid = uid,
            socialSetId = socialSetId,
            profileExpired = !credentialRefreshError.isNullOrEmpty(),
            deviceIds = deviceIds,
            linkinBioEnabled = linkinBioEnabled,
        )
    }

}
