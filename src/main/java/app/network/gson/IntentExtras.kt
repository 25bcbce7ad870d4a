/*
 * Typed Intent extension helpers that write and read extras under fixed string keys, so a sending
 * screen and a receiving screen agree on names and defaults. Most puts pair with a getter or
 * is-check on the same key. Getters fall back to a default when the extra is absent, such as 0,
 * -1, false, null or an empty list, depending on the helper.
 */
package app.network.gson

import android.content.Intent
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.trends.model.TrendType

/**
 * Returns 0 when no user id was put, so a real 0 cannot be told apart from an absent extra.
 */
fun Intent.getUserId(): Int {
    return this.getIntExtra("user_id", 0)
}

fun Intent.isLoggedOut(): Boolean {
    return this.getBooleanExtra("is_logged_out", false)
}

/**
 * Writes the same key as putIsLoggedOut; isLoggedOut reads either one.
 */
fun Intent.putLoggedOut(isLoggedOut: Boolean) {
    this.putExtra("is_logged_out", isLoggedOut)
}

/**
 * Stored under the key that getDaltaLor reads, which is separate from the key putCaption uses.
 */
fun Intent.putDaltaLor(caption: String) {
    this.putExtra("ai_caption_extra", caption)
}

fun Intent.putCaption(caption: String) {
    this.putExtra("caption_extra", caption)
}

fun Intent.putEmail(emailID: String) {
    this.putExtra("email", emailID)
}

fun Intent.putFromViewType(fromViewType: String) {
    this.putExtra("from_view_type", fromViewType)
}

fun Intent.putGeneratedCaption(generatedCaption: String) {
    this.putExtra("generated_caption", generatedCaption)
}

fun Intent.putGroupId(groupId: Long) {
    this.putExtra("group_id", groupId)
}

fun Intent.putHashtagsSelected(hashtagsSelected: ArrayList<String>) {
    this.putStringArrayListExtra("hashtags_inserted_bundle", hashtagsSelected)
}

fun Intent.putHashtagsSource(hashtagSource: String) {
    this.putExtra("hashtags_source", hashtagSource)
}

fun Intent.putIsDraftPostSaved(value: Boolean) {
    this.putExtra("IS_DRAFT_POST_SAVED", value)
}

fun Intent.putIsFromTrendsWebview(value: Boolean) {
    this.putExtra("IS_FROM_TRENDS_WEBVIEW", value)
}

fun Intent.putIsInstagramReels(value: Boolean) {
    this.putExtra("is_instagram_reels", value)
}

fun Intent.putIsAutoPublish(value: Boolean) {
    this.putExtra("IS_AUTO_PUBLISH", value)
}

fun Intent.putIsScheduleNow(value: Boolean) {
    this.putExtra("IS_SCHEDULE_NOW", value)
}

fun Intent.putIsShowMediaLib(value: Boolean) {
    this.putExtra("is_show_media_lib", value)
}

fun Intent.putIsSocialProfileNew(value: Boolean) {
    this.putExtra("is_social_profile_new", value)
}

fun Intent.putIsLoggedOut(value: Boolean) {
    this.putExtra("is_logged_out", value)
}

/**
 * Takes no argument and always stores true, so an absent key is the only false case.
 */
fun Intent.putIsLocalPostExist() {
    this.putExtra("is_local_post_exist", true)
}

/**
 * Stored as a primitive long array; getMediaIdList turns it back into a list.
 */
fun Intent.putMediaIdList(mediaIdList: List<Long>) {
    this.putExtra("media_id_list", mediaIdList.toLongArray())
}

fun Intent.putMediaIdStringList(mediaIdList: List<String>) {
    // Entries that are not valid longs are dropped without notice, so ["12", "x", "7"] stores [12,
    // 7].
    this.putMediaIdList(mediaIdList.mapNotNull { it.toLongOrNull() })
}

fun Intent.putScheduledNowId(id: Long) {
    this.putExtra("POST_SCHEDULED_NOW_ID", id)
}

fun Intent.putPostLocalId(id: Long) {
  this.putExtra("post_local_id", id)
}

fun Intent.putPostStatus(status: Int) {
    this.putExtra("post_status", status)
}

/**
 * A null time adds nothing and leaves the key absent, so getPostDateTime returns null rather than
 * 0.
 */
fun Intent.putPostDateTime(time: Long?) {
    time?.let {
        this.putExtra("post_date_time", it)
    }
}

/**
 * Stored as the toString form; getPostType turns it back through PostType.fromString.
 */
fun Intent.putPostType(postType: PostType) {
    this.putExtra("post_type", postType.toString())
}

fun Intent.getDaltaLor(): String? {
    return this.getStringExtra("ai_caption_extra")
}

fun Intent.putPreviousScreen(previousActivity: String) {
    this.putExtra("previous_screen", previousActivity)
}

fun Intent.getEmail(): String? {
    return this.getStringExtra("email")
}

fun Intent.putHashtagsProfileType(profileType: String) {
    this.putExtra("hashtags_profile_type", profileType)
}

fun Intent.getFromViewType(): String? {
    return this.getStringExtra("from_view_type")
}

fun Intent.putPostIsReel(value: Boolean) {
    this.putExtra("POST_IS_REEL", value)
}

fun Intent.getGeneratedCaption(): String? {
    return this.getStringExtra("generated_caption")
}

fun Intent.putSocialProfileType(profileType: String) {
    this.putExtra("social_profile_type", profileType)
}

fun Intent.getGroupId(): Long {
    return this.getLongExtra("group_id", -1L)
}

fun Intent.putSavedCaption(savedCaption: String) {
    this.putExtra("saved_caption_bundle", savedCaption)
}

fun Intent.getHashtagsInserted(): ArrayList<String> {
    return this.getStringArrayListExtra("hashtags_inserted_bundle") ?: arrayListOf()
}

/**
 * Shares the "social_profile" key with putSocialProfileString; whichever is put last replaces the
 * other.
 */
fun Intent.putSocialProfile(socialProfile: SocialProfile) {
    this.putExtra("social_profile", socialProfile)
}

fun Intent.getHashtagsSource(): String? {
    return this.getStringExtra("hashtags_source")
}

fun Intent.putSocialProfileId(id: Long) {
    this.putExtra("social_profile_id", id)
}

fun Intent.isDraftPostSaved(): Boolean {
    return this.getBooleanExtra("IS_DRAFT_POST_SAVED", false)
}

fun Intent.putSocialProfileName(name: String?) {
    this.putExtra("social_profile_name", name)
}

fun Intent.isFromTrendsWebview(): Boolean {
    return this.getBooleanExtra("IS_FROM_TRENDS_WEBVIEW", false)
}

fun Intent.putSocialProfileString(socialProfile: String) {
    this.putExtra("social_profile", socialProfile)
}

fun Intent.isInstagramReels(): Boolean {
    return this.getBooleanExtra("is_instagram_reels", false)
}

fun Intent.putSocialSetId(id: Long) {
    this.putExtra("social_set_id", id)
}

fun Intent.isAutoPublish(): Boolean {
    return this.getBooleanExtra("IS_AUTO_PUBLISH", false)
}

fun Intent.putSelectedTrendUrl(url: String) {
    this.putExtra("SELECTED_TREND_URL", url)
}

fun Intent.isPostReel(): Boolean {
    return this.getBooleanExtra("POST_IS_REEL", false)
}

fun Intent.putTrendType(type: TrendType) {
    // Read back through getSerializableExtra in getTrendType.
    this.putExtra("trend_type", type)
}

fun Intent.isScheduleNow(): Boolean {
    return this.getBooleanExtra("IS_SCHEDULE_NOW", false)
}

fun Intent.putUserId(userId: Int) {
    this.putExtra("user_id", userId)
}

fun Intent.isShowMediaLib(): Boolean {
    return this.getBooleanExtra("is_show_media_lib", false)
}

fun Intent.getMediaIdList(): List<Long> {
    // A missing array gives an empty list rather than null.
    return this.getLongArrayExtra("media_id_list")?.toList() ?: emptyList()
}

fun Intent.getScheduledNowId(): Long {
    // -1 marks that no scheduled-now id was passed.
    return this.getLongExtra("POST_SCHEDULED_NOW_ID", -1L)
}

fun Intent.getPostLocalId(): Long {
    return this.getLongExtra("post_local_id", 0L)
}

fun Intent.getPostDateTime(): Long? {
    // Checks for the key first because getLong returns 0 for a missing key, which could not be
    // told apart from a real 0 timestamp.
    return if (this.extras?.containsKey("post_date_time") == true) {
        this.extras?.getLong("post_date_time")
    } else {
        null
    }
}

fun Intent.getPostType(): PostType {
    // A missing extra becomes an empty string, and PostType.fromString decides which type that
    // maps to.
    val typeString = this.getStringExtra("post_type") ?: ""
    return PostType.fromString(typeString)
}

fun Intent.getSocialProfileType(): String? {
    return this.getStringExtra("social_profile_type")
}

fun Intent.getSavedCaption(): String? {
    return this.getStringExtra("saved_caption_bundle")
}

/**
 * Returns -1 when no scheduled time extra is present.
 */
fun Intent.getScheduledTime() : Long {
    return this.getLongExtra("scheduled_time", -1L)
}

fun Intent.getSocialProfileId(): Long {
    // An absent profile id reads as 0, unlike the group and scheduled-now ids, which default to
    // -1.
    return this.getLongExtra("social_profile_id", 0)
}

/**
 * Returns the value only when it was stored as a String, as putSocialProfileString does; otherwise
 * it returns null.
 */
fun Intent.getSocialProfile(): String? {
    return this.getStringExtra("social_profile")
}

fun Intent.getSocialSetId(): Long {
    return this.getLongExtra("social_set_id", 0)
}

fun Intent.getTrendType(): TrendType? {
    return this.getSerializableExtra("trend_type") as TrendType?
}
