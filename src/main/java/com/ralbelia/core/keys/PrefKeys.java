/*
 * Preference key strings; as interface fields they are implicitly public, static and final.
 */
package com.ralbelia.core.keys;

public interface PrefKeys {

    String DEFAULT_GROUP_ID = "default_group_id";
    String IS_CAPTION_EDUCATED = "is_caption_educated";
    /**
     * The stored key is the value "is_ig_story_publish_educated", which says story where the
     * constant name says STORIES.
     */
    String IS_IG_STORIES_PUBLISH_EDUCATED = "is_ig_story_publish_educated";
    String IS_INSTALLED_MOBILE_APP = "is_installed_mobile_app";
    String IS_LANDED = "is_landed";
    String IS_MULTI_POST_TUTORIAL_EDUCATED = "is_multi_post_tutorial_educated";
    String IS_NOT_ON_WIFI_EDUCATED = "is_not_on_wifi_educated";
    String LAST_SELECTED_SP_ID = "last_selected_sp_id";
    String LAST_SELECTED_SP_SECTION = "last_selected_sp_section";
    String SOCIAL_PROFILES_COUNT = "social_profiles_count";
    String USER_ID = "user_id";

}
