/*
 * Turns a before-and-after pair of a scheduled post into one analytics track call. buildProperties
 * chains four steps over one Properties object, and the last step, addEditType, fills the
 * changedFields list as a side effect. send reads that list only after buildProperties returns, so
 * the call goes out only when at least one field differs or the post was deleted. Instagram and
 * Pinterest posts get extra properties and extra comparisons.
 */
package app.analytics.events

import app.analytics.AnalyticsUtils
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.utils.DateUtil
import com.ralbelia.android.core.utils.asEpochMillisecond
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class EditedScheduledPostEvent(
  analytics: Analytics,
  private val userId: Int?,
  private val initialPost: Post,
  private val editedPost: Post,
  private val profile: SocialProfile?,
  private val isPostDeleted: Boolean,
  private val fromCalendar: Boolean
) : AnalyticsEvent(analytics) {
  override val eventName = "edited-scheduled-post"

  /**
   * Describes the edited post only; the initial post is read solely by computeChangedFields.
   */
  private fun fillPostProperties(properties: Properties): Properties =
    properties.apply {
      putValue("platform", platform)
      putValue("profile", profile?.nickname)
      putValue("calendar", fromCalendar)
      putValue("type", editedPost.gramType.toString())
      putValue("post_id", editedPost.id)
      // Uses only the first media item; an empty list or an unmatched media type gives an empty
      // string.
      putValue("url", if (editedPost.postMediaItems.isEmpty()) "" else {
        when (val mediaData = editedPost.postMediaItems[0].mediaData) {
          is Image -> mediaData.imageUrl
          is Video -> mediaData.videoUrl
          is Gif -> mediaData.imageUrl
          else -> ""
        }
      })
      // A post with no scheduled time is formatted as epoch millisecond 0 rather than left out.
      putValue("time", DateUtil.toGramItemDateFormat(editedPost.scheduledTime?.asEpochMillisecond() ?: 0L))

      if (editedPost is InstagramPost) {
        val captionCount = AnalyticsUtils.countHashtags(editedPost.caption)
        val firstCommentCount = AnalyticsUtils.countHashtags(editedPost.firstComment)
        putValue("hashtags_count_captions", captionCount)
        putValue("hashtags_count_first_comment", firstCommentCount)
        // For example, 3 caption hashtags and 2 first-comment hashtags give a total of 5.
        putValue("total_hashtags_count", captionCount + firstCommentCount)
        putValue("first_comment", editedPost.firstComment.isNotEmpty())
        putValue("auto_publish", editedPost.isAutoPublish)
        putValue("tagged_location", editedPost.locationData?.name)
        // Media items without userTags and tags without a username are skipped, so tags "a" and
        // "b" spread over two items become "a,b".
        putValue("tagged_people", editedPost.postMediaItems
          .mapNotNull { it.userTags }
          .flatten()
          .mapNotNull { it.username }
          .joinToString(","))
        putValue("post_type", if (editedPost.isReel) "reel" else "post")
      } else if (editedPost is PinterestPost) {
        putValue("board", editedPost.board)
        putValue("link", editedPost.linkUrl)
      } else if (editedPost is TwitterPost) {
        putValue("click_tracking", false)
      }
    }

  private fun addEditType(properties: Properties): Properties =
    properties.apply {
      putValue("edit_type", computeChangedFields())
    }

  private fun addProfileType(properties: Properties): Properties =
    properties.apply {
      putValue("profile_type", profile?.profileType)
    }

  private fun addUser(properties: Properties): Properties =
    properties.apply {
      putValue("user", userId)
    }

  /**
   * Filled only by computeChangedFields; send depends on it having run during buildProperties.
   */
  private val changedFields = mutableListOf<String>()

  /**
   * Appends the name of each field that differs between the two posts to changedFields, which
   * send checks afterwards.
   */
  private fun computeChangedFields(): List<String> {
    // The formatted value is "<date>T<time>"
    val initialDate = DateUtil.toGramItemDateFormat(initialPost.scheduledTime?.asEpochMillisecond()
        ?: 0L).split("T")
    // Index 0 is the part before the first T and index 1 the part after it, so the formatted value
    // must contain a T. Two posts with no scheduled time both map to 0 and compare equal.
    val initialTime = initialDate[0]
    val initialHours = initialDate[1]
    val editedDate = DateUtil.toGramItemDateFormat(editedPost.scheduledTime?.asEpochMillisecond()
        ?: 0L).split("T")
    val editedTime = editedDate[0]
    val editedHours = editedDate[1]
    if (initialTime != editedTime) changedFields.add("date")
    if (initialHours != editedHours) changedFields.add("time")
    if (editedPost is InstagramPost) {
      // Assumes initialPost has the same subtype as editedPost, otherwise the cast throws. Only
      // blankness is compared: a change from one non-blank name to another is not reported, while
      // null to a name is.
      if ((initialPost as InstagramPost).locationData?.name.isNullOrBlank()
              != editedPost.locationData?.name.isNullOrBlank())
        changedFields.add("tagged_location")
      if (initialPost.firstComment != editedPost.firstComment)
        changedFields.add("first_comment")
      // Only Simple link data yields a URL; other kinds map to null, so they never differ from
      // each other.
      if (initialPost.linkinBioPostData?.linkData?.let { (it as? LinkinBioPostData.LinkData.Simple)?.linkUrl }
              != editedPost.linkinBioPostData?.linkData?.let { (it as? LinkinBioPostData.LinkData.Simple)?.linkUrl })
        changedFields.add("linkin_bio")
      // Compares ordered username lists, so reordering the same tags counts as a change.
      if (initialPost.postMediaItems.mapNotNull { it.userTags }.flatten().mapNotNull { it.username } !=
              editedPost.postMediaItems.mapNotNull { it.userTags }.flatten().mapNotNull { it.username }) changedFields.add("tagged_people")
    } else if (editedPost is PinterestPost) {
      // orEmpty makes a null board and an empty board compare equal.
      if ((initialPost as PinterestPost).board.orEmpty()
          != (editedPost.board.orEmpty())) changedFields.add("board")
    }
    if (initialPost.caption != editedPost.caption) changedFields.add("caption")
    if (initialPost.postMediaItems != editedPost.postMediaItems) changedFields.add("media")
    // Lets a deletion with no other edits still pass the check in send.
    if (isPostDeleted) changedFields.add("delete")
    return changedFields
  }

  /**
   * addEditType runs last, so changedFields is filled before send inspects it.
   */
  private fun buildProperties(): Properties =
    Properties().let(::fillPostProperties).let(::addProfileType).let(::addUser).let(::addEditType)

  override fun send() {
    val properties = buildProperties()
    if (changedFields.isNotEmpty()) {
      analytics.track(eventName, properties)
    }
  }
}
