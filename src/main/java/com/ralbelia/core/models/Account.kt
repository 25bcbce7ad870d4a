/*
 * Account holds plan limits and capability flags, with JSON key names set by Gson annotations. It
 * answers whether a social profile still has posts left and whether a media item may be scheduled
 * to a profile. Three rollout flags default to true, while the other boolean flags default to
 * false.
 */
package com.ralbelia.core.models

import com.google.gson.annotations.SerializedName

class Account
{
	@SerializedName("can_add_instagram_profile") var canAddInstagramProfile: Boolean = false
	@SerializedName("can_add_twitter_profile") var canAddTwitterProfile: Boolean = false
	@SerializedName("can_video") var canVideo: Boolean = false
	@SerializedName("can_add_facebook_profile") var canAddFacebookProfile: Boolean = false
	@SerializedName("can_schedule_first_comment") var canScheduleFirstComment: Boolean = false
	@SerializedName("group_ids") var groupIds: IntArray? = null
	@SerializedName("id") var id: Int? = null
	@SerializedName("max_image_file_size") var maxImageFileSize: Int? = null
	@SerializedName("max_video_file_size") var maxVideoFileSize: Int? = null
	@SerializedName("facebook_posts_left") var facebookPostsLeft: Int? = null
	@SerializedName("can_add_pinterest_profile") var canAddPinterestProfile: Boolean = false
	@SerializedName("plan_type") var planType: String? = null
	@SerializedName("twitter_posts_left") var twitterPostsLeft: Int? = null
	@SerializedName("can_add_linkedin_profile") var canAddLinkedinProfile: Boolean = false
	@SerializedName("pinterest_posts_left") var pinterestPostsLeft: Int? = null
	@SerializedName("rollout_tiktok_support") var rolloutTikTokSupport: Boolean = true
	@SerializedName("instagram_posts_left") var instagramPostsLeft: Int? = null
	@SerializedName("rollout_mobile_create_tiktok_posts") var rolloutMobileCreateTikTokPosts: Boolean = true
	@SerializedName("rollout_mobile_edit_tiktok_posts") var rolloutMobileEditTikTokPosts: Boolean = true
	@SerializedName("can_add_tiktok_profile") var canAddTiktokProfile: Boolean = false
	@SerializedName("can_tiktok") var canTikTok: Boolean = false
	@SerializedName("can_tag_users") var canTagUser: Boolean = false
	@SerializedName("can_tag_location") var canTagLocation: Boolean = false

	// This is computed on first access and cached, so a later change to planType is not reflected.
	// The match is case-insensitive, and a null planType gives false.
	val isFreePlan: Boolean by lazy {
		planType.equals("FREE", true)
	}

	// A null posts-left count is treated as unlimited through Int.MAX_VALUE, while zero or a
	// negative count blocks posting. For example, instagramPostsLeft 0 gives false, and null gives
	// true. TikTok profiles always pass, and a profile matching none of the listed networks gives
	// false.
	fun anyPostsLeft(socialProfile: SocialProfile): Boolean
	{
		if(socialProfile.isInstagram())
		{
			if((instagramPostsLeft ?: Int.MAX_VALUE) <= 0)
				return false
		}
		else if(socialProfile.isTiktok())
		{
			// nothing to do here in tiktok
		}
		else if(socialProfile.isFacebook())
        {
            if((facebookPostsLeft ?: Int.MAX_VALUE) <= 0)
                return false
        }
		else if(socialProfile.isTwitter())
        {
            if((twitterPostsLeft ?: Int.MAX_VALUE) <= 0)
                return false
        }
		else if(socialProfile.isPinterest())
        {
            if((pinterestPostsLeft ?: Int.MAX_VALUE) <= 0)
                return false
        }
		else
			return false

		return true
	}

	// Returns false when either argument is null, and rejects GIFs for Instagram, Facebook and
	// Pinterest profiles. Every other combination, including a GIF for Twitter or TikTok, returns
	// true.
	fun canScheduleMedia(socialProfile: SocialProfile?, media: Media?): Boolean
	{
		if(socialProfile == null || media == null)
			return false

		if(media.isGif())
		{
			if(socialProfile.isInstagram() || socialProfile.isFacebook() || socialProfile.isPinterest())
			{
				return false
			}
		}

		return true
	}
}
