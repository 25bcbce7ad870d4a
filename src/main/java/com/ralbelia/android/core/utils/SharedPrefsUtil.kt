/*
 * Stores and reads flags and small values through AppPref, each getter and setter passing the same
 * group name and key literal, so a value written by one is read back by the other. Most flags only
 * move one way: the setter writes true and the getter defaults to false, so a flag reads false
 * until its setter has run once. Values sit in the "education", "draft_success" and "user_account"
 * groups, and clearUser acts on the last of these.
 */
package com.ralbelia.android.core.utils

import android.content.Context

import com.ralbelia.android.core.preferences.AppPref

object SharedPrefsUtil {
    fun setShowAgain(context: Context) {
        // This only ever writes true. getShowAgain reads the same
        // "draft_success"/"is_draft_successful" pair and defaults to false, so it returns true
        // once this has run.
        AppPref.saveBoolean(context, "draft_success", "is_draft_successful", true)
    }

    fun getShowAgain(context: Context): Boolean {
        return AppPref.getBoolean(
            context,
            "draft_success",
            "is_draft_successful",
            false
        )
    }

    //CAPTION EDUCATION
    fun setCaptionEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_caption_educated", true)
    }

    fun isCaptionEducated(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_caption_educated", false)
    }

    /**
     * Shares the "education" group with the caption flag but writes its own key,
     * "is_ai_caption_educated", so the two flags are set independently.
     */
    fun setDaltaLorEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_ai_caption_educated", true)
    }

    fun isDaltaLorEducated(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_ai_caption_educated", false)
    }

    fun setCaptionBasedHashtagEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_caption_based_hashtag_educated", true)
    }

    fun isCaptionBasedHashtagEducated(context: Context): Boolean {
        return AppPref.getBoolean(
            context,
            "education",
            "is_caption_based_hashtag_educated",
            false
        )
    }


    //MULTIPOST TUTORIAL EDUCATION
    fun setMultiPostTutorialEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_multi_post_tutorial_educated", true)
    }

    fun isMultiPostTutorialEducated(context: Context): Boolean {
        return AppPref.getBoolean(
            context,
            "education",
            "is_multi_post_tutorial_educated",
            false
        )
    }

    //ALT TEXT EDUCATION
    fun setAltTextEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_alt_text_educated", true)
    }

    fun isAltTextEducated(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_alt_text_educated", false)
    }

    fun setBttpEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_bttp_educated", true)
    }

    fun isBttpEducated(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_bttp_educated", false)
    }

    fun setNotOnWiFiEducated(context: Context, educated: Boolean) {
        // Unlike the other education setters, this stores the caller's value, so this flag can be
        // turned back to false.
        AppPref.saveBoolean(context, "education", "is_not_on_wifi_educated", educated)
    }

    fun getDefaultGroupId(context: Context?): Int {
        // The context must not be null, because !! throws NullPointerException otherwise. Returns
        // -1 when no group id has been stored.
        return AppPref.getInt(context!!, "user_account", "default_group_id", -1)
    }

    fun clearUser(context: Context?) {
        // Acts on the "user_account" group name, the same one getDefaultGroupId and
        // getSocialProfilesCount read from.
        AppPref.clear(context!!, "user_account")
    }

    //Social Profiles Count
    fun getSocialProfilesCount(context: Context?): Int {
        // Falls back to 2, not 0, when no count is stored. As in getDefaultGroupId, the context
        // must not be null.
        return AppPref.getInt(context!!, "user_account", "social_profiles_count", 2)
    }

    //REELS EDUCATIONS
    fun setTikTokAutoEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_tiktok_auto_educated", true)
    }

    fun setIGReelsEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_ig_reels_educated", true)
    }

    fun setFbReelsEducated(context: Context) {
        AppPref.saveBoolean(context, "education", "is_fb_reels_educated", true)
    }

    fun isIGReelsEducated(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_ig_reels_educated", false)
    }

    fun isFbReelsEducated(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_fb_reels_educated", false)
    }

    fun isTikTokAutoEducated(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_tiktok_auto_educated", false)
    }

    fun setHideBttpSuggest(context: Context) {
        // The hide flag and its timestamp are separate keys, so a caller that needs both must set
        // both. These keys are upper-case and must match the getters exactly.
        AppPref.saveBoolean(context, "education", "IS_HIDE_BTTP_SUGGEST", true)
    }

    fun getHideBttpSuggest(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "IS_HIDE_BTTP_SUGGEST", false)
    }

    fun setHideBttpSuggestTimestamp(context: Context, timestamp: Long) {
        AppPref.saveLong(context, "education", "HIDE_BTTP_SUGGEST_TIMESTAMP", timestamp)
    }

    fun getHideBttpSuggestTimestamp(context: Context): Long {
        // Returns 0 when no timestamp has been saved.
        return AppPref.getLong(context, "education", "HIDE_BTTP_SUGGEST_TIMESTAMP", 0)
    }

    /**
     * Marks the feed as the last selected education variant by storing 'false' under the last-variant-reel key.
     */
    fun setLastSelectedVariantFeed(context: Context) {
        AppPref.saveBoolean(context, "education", "is_last_variant_reel", false)
    }

    /**
     * Marks reels as the last selected education variant by storing 'true' under the last-variant-reel key.
     */
    fun setLastSelectedVariantReel(context: Context) {
        AppPref.saveBoolean(context, "education", "is_last_variant_reel", true)
    }

    /**
     * Returns false both after setLastSelectedVariantFeed and when neither setter has ever run, so
     * a feed choice and no choice yet read the same.
     */
    fun isLastSelectedVariantReel(context: Context): Boolean {
        return AppPref.getBoolean(context, "education", "is_last_variant_reel", false)
    }
}
