/*
 * Holds one account's plan, quotas and feature flags. Gson fills it from JSON using the
 * @SerializedName keys. For Parcels, Account$$Parcelable builds it with the no-argument
 * constructor and assigns every var in a fixed order, so a new var here also needs a matching
 * write and read there. The remaining members combine these fields into yes-or-no checks about
 * plans, posting quotas and media support.
 */
package com.ralbelia.android.core.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Account {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var accountName: String? = null

    @SerializedName("groupId")
    var groupId = 0

    @SerializedName("plan_type")
    var planType: String? = null

    @SerializedName("group_ids")
    var groupIds: IntArray? = null

    @SerializedName("has_active_subscription")
    var hasActiveSubscription = false

    @SerializedName("posts_left")
    var postsLeft: Int? = null

    @SerializedName("posts_created")
    var postsCreated = 0

    @SerializedName("experiments")
    var experiments: Map<String, String> = emptyMap()

    @SerializedName("bttp_v2_eligible")
    var bttpV2eligible = false

    @SerializedName("can_bttp_v2")
    var canBttpV2 = false

    @SerializedName("instagram_posts_left")
    var instagramPostsLeft: Int? = null

    @SerializedName("facebook_posts_left")
    var facebookPostsLeft: Int? = null

    @SerializedName("twitter_posts_left")
    var twitterPostsLeft: Int? = null

    @SerializedName("pinterest_posts_left")
    var pinterestPostsLeft: Int? = null

    @SerializedName("linkedin_posts_left")
    var linkedinPostsLeft: Int? = null

    @SerializedName("max_posts")
    var maxPostsForEachProfile: String? = null

    @SerializedName("included_social_sets")
    var cyviNiaIncluded = 1

    @SerializedName("additional_social_sets")
    var additionalCyviNia = 0

    @SerializedName("max_image_file_size")
    var maxImageFileSize: Int? = null

    @SerializedName("max_video_file_size")
    var maxVideoFileSize: Int? = null

    @SerializedName("can_smart_hashtags")
    var canSmartHashtags = true

    @SerializedName("can_generated_captions")
    var canGenerateCaptions = false

    @SerializedName("rollout_generated_captions_android")
    var rolloutDaltaLorAndroid = false

    @SerializedName("can_add_tiktok_profile")
    var canAddTiktokProfile = false

    @SerializedName("can_add_instagram_profile")
    var canAddInstagramProfile = false

    @SerializedName("can_add_linkedin_profile")
    var canAddLinkedinProfile = false

    @SerializedName("can_add_pinterest_profile")
    var canAddPinterestProfile = false

    @SerializedName("can_add_facebook_profile")
    var canAddFacebookProfile = false

    @SerializedName("can_add_twitter_profile")
    var canAddTwitterProfile = false

    @SerializedName("rollout_tiktok_support")
    var rolloutTikTokSupport = true

    @SerializedName("rollout_mobile_create_tiktok_posts")
    var rolloutMobileCreateTikTokPosts = true

    @SerializedName("rollout_mobile_edit_tiktok_posts")
    var rolloutMobileEditTikTokPosts = true

    @SerializedName("rollout_instagram_reels_android")
    var rolloutInstagramReelsAndroid = true

    @SerializedName("instagram_profiles")
    var instagramProfiles: String? = null

    var planName: String? = null

    @SerializedName("billing_email")
    var billingEmail: String? = null

    @SerializedName("pricing_version")
    var pricingVersion: String? = null

    @SerializedName("tiktok_posts_left")
    var tiktokPostsLeft: Int? = null

    @SerializedName("can_tiktok")
    var canTikTok = false

    @SerializedName("can_copy_posts")
    var canCopyPost = false

    @SerializedName("can_tag_users")
    var canTagUser = false

    @SerializedName("can_tag_location")
    var canTagLocation = false

    @SerializedName("can_facebook_reels")
    var canFacebookReels = false

    @SerializedName("can_instagram_reels")
    var canInstagramReels = false

    @SerializedName("can_carousel")
    var canCarousel = false

    @SerializedName("can_video")
    var canVideo = false

    @SerializedName("can_draft_posts")
    var canDraftPosts = false

    @SerializedName("can_ig_carousel_auto_publish")
    var canInstagramCarouselAutoPublish = false

    var hashtagSuggestionCount = Int.MIN_VALUE

    @SerializedName("can_schedule_first_comment")
    var canScheduleFirstComment = false

    var aiCreditsCount  = Int.MIN_VALUE

    /**
     * by lazy evaluates planType on first access and caches the answer, so it must first be read
     * only after planType has its final value. isAdvancedSubscriptionPlan, by contrast, re-reads
     * planName on every call.
     */
    val isFreePlan: Boolean by lazy {
        // Kotlin's nullable equals returns false when planType is null, so a missing plan type is
        // not treated as FREE.
        planType.equals("FREE", ignoreCase = true)
    }

    val isStarterPlan: Boolean by lazy {
        planName.equals("STARTER", ignoreCase = true)
    }

    val isAdvancedPlan: Boolean by lazy {
        planType.equals("ADVANCED", ignoreCase = true)
    }

    fun canBttp(): Boolean {
        return canBttpV2 && bttpV2eligible
    }

    fun canScheduleMedia(socialProfile: SocialProfile?, media: Media?): Boolean {
        if (socialProfile == null || media == null) return false
        // A GIF is refused for Instagram, Facebook and Pinterest profiles and allowed for any
        // other profile; non-GIF media is always allowed once both arguments are non-null.
        return if (media.isGif) {
            !(socialProfile.isInstagram || socialProfile.isFacebook || socialProfile.isPinterest)
        } else {
            true
        }
    }

    fun anyPostsLeft(socialProfile: SocialProfile): Boolean {
        // The branches run in order, so a profile reporting more than one network is judged by the
        // first match.
        return if (socialProfile.isInstagram) {
            // Elvis binds tighter than the comparison, so a null count becomes Int.MAX_VALUE and
            // counts as unlimited. For example, null gives true, 3 gives true and 0 gives false.
            instagramPostsLeft ?: Int.MAX_VALUE > 0
        } else if (socialProfile.isTiktok) {
            // TikTok profiles always pass, whatever tiktokPostsLeft holds.
            true
        } else if (socialProfile.isFacebook) {
            facebookPostsLeft ?: Int.MAX_VALUE > 0
        } else if (socialProfile.isTwitter) {
            twitterPostsLeft ?: Int.MAX_VALUE > 0
        } else if (socialProfile.isPinterest) {
            pinterestPostsLeft ?: Int.MAX_VALUE > 0
        } else if (socialProfile.isLinkedin) {
            linkedinPostsLeft ?: Int.MAX_VALUE > 0
        } else {
            // A profile matching none of the networks above is treated as having no posts left.
            false
        }
    }

    val isLegacyPlanUser: Boolean
        get() = pricingVersion?.let {
            it == "v1"
        } ?: false

    val isHashtagAllowed: Boolean
        get() = pricingVersion?.let {
            // Both conditions are required: pricing version "v2" and canSmartHashtags, which
            // defaults to true.
            it == "v2" && canSmartHashtags
        } ?: false

    /**
     * This getter compares planName each time, whereas isAdvancedPlan checks planType and caches
     * its answer.
     */
    val isAdvancedSubscriptionPlan: Boolean
        get() = planName.equals("ADVANCED", ignoreCase = true)

    val isBasicsSubscriptionPlan: Boolean
        get() = planName.equals("BASICS", ignoreCase = true)

    val isFreeSubscriptionPlan: Boolean
        get() = planName.equals("FREE", ignoreCase = true)
}
