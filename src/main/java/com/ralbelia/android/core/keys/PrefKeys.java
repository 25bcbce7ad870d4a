package com.ralbelia.android.core.keys;

/**
 * Keys inside preference files. Changing a value makes entries saved under the old key
 * unreachable, so values must stay as they are.
 */
public interface PrefKeys
{
  String DEFAULT_GROUP_ID = "default_group_id";

  /**
   * The bttp education flag.
   */
  String IS_BTTP_EDUCATED = "is_bttp_educated";

  /**
   * Draft data save flag.
   */
  String IS_DRAFT_SUCCESSFUL = "is_draft_successful";

  /**
   * The instagram reels education flag.
   */
  String IS_IG_REELS_EDUCATED = "is_ig_reels_educated";

  /**
   * The instagram stories education flag.
   */
  String IS_IG_STORIES_PUBLISH_EDUCATED = "is_ig_story_publish_educated";

  /**
   * The Facebook reels education flag.
   */
  String IS_FB_REELS_EDUCATED = "is_fb_reels_educated";

  String LAST_SELECTED_SP_ID = "last_selected_sp_id";

  /**
   * Flag to indicate if user has the mobile app installed.
   */
  String IS_INSTALLED_MOBILE_APP = "is_installed_mobile_app";

  /**
   * Flag to track the post variant.
   */
  String IS_LAST_VARIANT_REEL = "is_last_variant_reel";

  String IS_CAPTION_EDUCATED = "is_caption_educated";

  String IS_CAPTION_BASED_HASHTAG_EDUCATED = "is_caption_based_hashtag_educated";

  String IS_ALT_TEXT_EDUCATED = "is_alt_text_educated";

  String IS_AI_CAPTION_EDUCATED = "is_ai_caption_educated";

  String IS_MULTI_POST_TUTORIAL_EDUCATED = "is_multi_post_tutorial_educated";

  String IS_NOT_ON_WIFI_EDUCATED = "is_not_on_wifi_educated";

  String IS_TIKTOK_AUTO_EDUCATED = "is_tiktok_auto_educated";

  String USER_ID = "user_id";

  String SOCIAL_PROFILES_COUNT = "social_profiles_count";

  /**
   * These two keys are stored in upper case, unlike the rest, and lookups must match them exactly.
   */
  String IS_HIDE_BTTP_SUGGEST = "IS_HIDE_BTTP_SUGGEST";

  String HIDE_BTTP_SUGGEST_TIMESTAMP = "HIDE_BTTP_SUGGEST_TIMESTAMP";
}
