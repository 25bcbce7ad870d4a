/*
 * Builds the properties for a scheduled post and tracks them under an event name that carries the
 * profile type. send() first adds the fields every post gets: id, first media URL and item count,
 * user, email, formatted scheduled time and fixed placeholder values. A when on the concrete post
 * class then adds per-network fields, such as hashtag counts and tagged people for Instagram or
 * comment and duet settings for TikTok. The post must have a scheduled time before send() is
 * called.
 */
package app.analytics.events

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.utils.DateTimeUtil
import com.ralbelia.android.core.utils.DateUtil
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import app.analytics.AnalyticsUtils

class PostScheduledEvent(
    analytics: Analytics,
    private val post: Post,
    private val userId: Int?,
    private val socialProfile: SocialProfile,
    private val email: String?,
    private val createdFromDraft: Boolean
) : AnalyticsEvent(analytics) {
    /**
     * Built on each read from the string form of profileType, so each profile type yields its own
     * event name; for example, a type that prints as X gives scheduled-to-X.
     */
    override val eventName: String
        get() = "scheduled-to-${socialProfile.profileType}"

    override fun send() {
        val props = Properties().apply {
            // These three keys always carry the same fixed values here, whatever the post holds.
            put("calendar", false)
            put("photo_text", null)
            put("photo_text_present", false)
            put("platform", platform)
            put("profile", socialProfile.nickname)
            put("post_id", post.id)
            put("created_from_draft", createdFromDraft)
            // A post of GramType.UNKNOWN is reported as text; any other type is sent via its
            // toString.
            put("type", if (post.gramType == GramType.UNKNOWN) "text" else post.gramType.toString())
            var url = ""
            // Only the first media item supplies the URL; with no items, or a first item that is
            // not an Image, Video or Gif, url stays empty.
            if (post.postMediaItems.isNotEmpty()) {
                val mediaData = post.postMediaItems[0].mediaData
                if (mediaData is Image) {
                    url = mediaData.imageUrl
                } else if (mediaData is Video) {
                    url = mediaData.videoUrl
                } else if (mediaData is Gif) {
                    url = mediaData.imageUrl
                }
            }
            // Counts every media item, not just the first one read for the URL.
            put("media_item_count", post.postMediaItems.size)
            put("url", url)
            put("user", userId)
            put("email", email)
            // The !! makes a null scheduledTime throw NullPointerException, so send() needs a post
            // that already has a scheduled time.
            val scheduledTime = post.scheduledTime!!
            // The time is turned into milliseconds inside DateTimeUtil's scope, then formatted by
            // DateUtil for the time key.
            put("time", DateUtil.toGramItemDateFormat(DateTimeUtil.run { scheduledTime.toMilliseconds() }))
            val analyticsUtils = AnalyticsUtils
            // Counted once from the caption and reused by the Instagram and Pinterest branches.
            val captionHashtagCount: Int =
                analyticsUtils.countHashtags(post.caption)
            // Any other post type sends only the common properties above.
            when (post) {
                is InstagramPost -> {
                    put("auto_publish", post.isAutoPublish)
                    put("first_comment", post.firstComment.isNotEmpty())
                    put("hashtags_count_captions", captionHashtagCount)
                    val firstCommentHashtagCount = analyticsUtils.countHashtags(post.firstComment)
                    put("hashtags_count_first_comment", firstCommentHashtagCount)
                    put("tagged_location", post.locationData?.name)
                    put("thumbnail_offset", null)
                    // Sum of caption and first-comment hashtags; for example, 3 in the caption and
                    // 2 in the first comment give 5.
                    put("total_hashtags_count", captionHashtagCount + firstCommentHashtagCount)
                    put("video_crop", null)
                    put("video_trim", null)
                    val postMediaItems: List<PostMediaItem> = post.postMediaItems
                    // Gathers tag lists from every media item, skipping items whose userTags is
                    // null, then flattens them into one list.
                    val userTagLists: MutableList<List<InstagramUserTag>> = ArrayList()
                    for (postMediaItem in postMediaItems) {
                        postMediaItem.userTags?.let { userTagLists.add(it) }
                    }
                    val allUserTags: List<InstagramUserTag> = userTagLists.flatten()
                    val usernames: MutableList<String> =
                        ArrayList()
                    // Tags with a null username are dropped and the rest are joined with commas;
                    // for example, alice and bob give alice,bob, and no usernames give an empty
                    // value.
                    for (allUserTag in allUserTags) {
                        allUserTag.username?.let { usernames.add(it) }
                    }
                    put("tagged_people", java.lang.String.join(",", usernames))
                    put("post_type", if (!post.isReel) "post" else "reel")
                    // share_to_feed is sent only for auto-published reels, and a null shareToFeed
                    // is reported as false.
                    if (post.isReel && post.isAutoPublish) {
                        put("share_to_feed", post.shareToFeed ?: false)
                    }
                }
                is PinterestPost -> {
                    put("board", post.board)
                    put("link", post.linkUrl)
                    put("thumbnail_offset", null)
                    // Here the total is the caption count alone, with no first-comment part.
                    put("total_hashtags_count", captionHashtagCount)
                }
                is TwitterPost -> {
                    put("click_tracking", false)
                    put("video_crop", null)
                    put("video_trim", null)
                }
                is LinkedInPost -> {
                    // This key is read from the social profile, not from the post.
                    put("linkedin_profile_type", socialProfile.linkedinProfileType)
                    put("video_crop", null)
                    put("video_trim", null)
                }
                is TikTokPost -> {
                    put("auto_publish", post.isAutoPublish)
                    put("video_crop", null)
                    put("video_trim", null)

                    // The three allowed keys are always present for TikTok; they carry the post's
                    // settings only when auto-publishing and are null otherwise.
                    if (post.isAutoPublish) {
                        put("allowed_comments", post.allowComments)
                        put("allowed_duet", post.allowDuet)
                        put("allowed_stitches", post.allowStitch)
                    } else {
                        put("allowed_comments", null)
                        put("allowed_duet", null)
                        put("allowed_stitches", null)
                    }

                }
                is FacebookPost -> {
                    put("video_crop", null)
                    put("video_trim", null)
                    put("post_type", if (!post.isReel) "post" else "reel")
                }
                else -> {}
            }
        }

        analytics.track(eventName, props)
    }
}
