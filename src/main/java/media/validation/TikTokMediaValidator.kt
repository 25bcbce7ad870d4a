/*
 * Checks whether a post's media fits the rules for a TikTok profile, where a post needs video
 * media with a bounded duration. validatePost runs validateMediaItem on each item and keeps only
 * the failures. Each item check reads the post's auto-publish flag, which picks the duration
 * window and the error string. getMediaLimit and isMediaTypeCompatible limit what may be attached,
 * and supports decides which profile type this validator applies to.
 */
package media.validation

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.socialProfile.SocialProfileType
import media.validation.ValidationResult.ErrorMediaSize
import media.validation.ValidationResult.MissingMedia
import media.validation.ValidationResult.Valid
import me.draviza.latergramme.R

/**
 * TikTok media validator for constraints like video duration and media type compatibility.
 */
class TikTokMediaValidator : MediaValidator {

    /**
     * Durations are in the same unit as Video.videoDuration. Auto-publish uses a shorter upper
     * bound (60) than manual posting (180), and both start at 3.
     */
    companion object {
        private const val TIKTOK_VIDEO_MIN_DURATION = 3f
        private const val TIKTOK_VIDEO_MAX_DURATION = 180f
        private const val TIKTOK_AUTO_VIDEO_MIN_DURATION = 3f
        private const val TIKTOK_AUTO_VIDEO_MAX_DURATION = 60f
    }

    /**
     * Only video may be attached, and at most one. Images and GIFs get a limit of 0.
     */
    override fun getMediaLimit(mediaType: MediaData, post: Post): Int {
        return when (mediaType) {
            is Image -> 0
            is Gif -> 0
            is Video -> 1
        }
    }

    /**
     * An empty post is an error here, so a post cannot be published without media.
     */
    override fun validatePost(post: Post): List<ValidationResult> {
        if (post.postMediaItems.isEmpty()) {
            return listOf(MissingMedia)
        }

        // The post is passed along so each item check can read its auto-publish flag. Valid
        // results are dropped, so an empty list means the post passed.
        return post.postMediaItems
            .map { validateMediaItem(it, post) }
            .filterNot { it is Valid }
    }

    override fun validateMediaItem(postMediaItem: PostMediaItem, post: Post?): ValidationResult {
        val tikTokPost = post as? TikTokPost
        // A null post, or a post that is not a TikTokPost, counts as manual publishing.
        val isAutoPublish = tikTokPost?.isAutoPublish ?: false

        return when (postMediaItem.mediaType) {
            GramType.VIDEO -> {
                // A missing duration fails at once, with the error message for the current
                // publishing mode.
                val duration = (postMediaItem.mediaData as? Video)?.videoDuration
                    ?: return ErrorMediaSize(
                        if (isAutoPublish) R.string.invalid_tikTok_auto_video_duration else R.string.invalid_tikTok_video_duration
                    )

                // Both range checks include their end points. For example, a 90 s video passes
                // when posted manually (3..180) but fails the auto-publish check below (3..60).
                if (duration !in TIKTOK_VIDEO_MIN_DURATION..TIKTOK_VIDEO_MAX_DURATION && !isAutoPublish) {
                    return ErrorMediaSize(R.string.invalid_tikTok_video_duration)
                }

                if (duration !in TIKTOK_AUTO_VIDEO_MIN_DURATION..TIKTOK_AUTO_VIDEO_MAX_DURATION && isAutoPublish) {
                    return ErrorMediaSize(R.string.invalid_tikTok_auto_video_duration)
                }

                Valid
            }

            else -> ErrorMediaSize(R.string.invalid_media)
        }
    }

    override fun isMediaTypeCompatible(
        post: Post,
        itemPosition: Int,
        socialProfile: SocialProfile?,
    ): Boolean {
        val currentMedia = post.postMediaItems.getOrNull(itemPosition)?.mediaData
        val firstMedia = post.postMediaItems.firstOrNull()?.mediaData

        // With no first media, only a Video may be placed. Otherwise the item must match the type
        // of the first item, which stops types from being mixed.
        return when (firstMedia) {
            null -> currentMedia is Video
            else -> firstMedia.isTheSameType(currentMedia)
        }
    }

    override fun supports(socialProfileType: SocialProfileType): Boolean {
        return socialProfileType == SocialProfileType.TIKTOK
    }
}
