/*
 * Validates Instagram post media, but only for auto-published posts; every other post passes the
 * media checks. validateMediaItem runs five private predicates in a fixed order and reports the
 * first one that fires. Each predicate applies only to its post kind (via isFeed or isReel) and
 * media type, and returns false otherwise. validatePost collects the failing items, and a post
 * with no media yields MissingMedia. getMediaLimit and isMediaTypeCompatible read isReel and
 * isAutoPublish directly from InstagramPost.
 */
package media.validation

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.isAutoPub
import com.ralbelia.android.core.utils.isFeed
import com.ralbelia.android.core.utils.isReel
import me.draviza.latergramme.R

class InstagramMediaValidator : MediaValidator {
    companion object {
        // Image aspect ratio range
        private const val IMAGE_MINIMUM_ASPECT_RATIO = 0.8f
        private const val IMAGE_MAXIMUM_ASPECT_RATIO = 1.91f

        // Feed video aspect ratio range
        private const val FEED_VIDEO_MINIMUM_ASPECT_RATIO = 0.8f
        /**
         * 16 / 9 written as a decimal literal.
         */
        private const val FEED_VIDEO_MAXIMUM_ASPECT_RATIO = 1.77777778f

        // Feed video seconds range
        private const val FEED_VIDEO_MINIMUM_DURATION_SECS = 3
        private const val FEED_VIDEO_MAXIMUM_DURATION_SECS = 60

        // Reel video ratio range
        private const val REEL_VIDEO_MINIMUM_ASPECT_RATIO = 9f / 16f
        private const val REEL_VIDEO_MAXIMUM_ASPECT_RATIO = 16f / 9f

        // Reel video seconds range
        private const val REEL_VIDEO_MINIMUM_DURATION_SECS = 3 // 0.05 min
        private const val REEL_VIDEO_MAXIMUM_DURATION_SECS = 90 // 1.5 min
    }

    // Duration check for feed videos
    private fun isFeedVideoDurationInvalid(postMediaItem: PostMediaItem, post: Post?): Boolean {
        // Every predicate treats a null post as invalid. validateMediaItem returns Unchecked
        // before calling them, so that branch never fires from there.
        var isInvalid = false
        if (post == null) {
            isInvalid = true
        } else if (post.isFeed() && postMediaItem.mediaType == GramType.VIDEO) {
            val videoDuration = (postMediaItem.mediaData as? Video)?.videoDuration
            // A missing duration fails, as does one outside 3..60 inclusive: a 2.5 second feed
            // video fails and a 60.0 second one passes.
            if (videoDuration == null ||
                videoDuration !in FEED_VIDEO_MINIMUM_DURATION_SECS.toFloat()..FEED_VIDEO_MAXIMUM_DURATION_SECS.toFloat()
            ) {
                isInvalid = true
            }
        }
        return isInvalid
    }

    // Aspect ratio check for images of auto-published feed posts
    private fun isAutoPubImageAspectRatioInvalid(postMediaItem: PostMediaItem, post: Post?): Boolean {
        var isInvalid = false
        if (post == null) {
            isInvalid = true
        } else if (post.isFeed() && post.isAutoPub() && postMediaItem.mediaType == GramType.IMAGE) {
            val aspectRatio = postMediaItem.aspectRatio
            // A 4:5 portrait image (0.8) passes, and a 9:16 one (0.5625) fails.
            if (aspectRatio == null || aspectRatio !in IMAGE_MINIMUM_ASPECT_RATIO..IMAGE_MAXIMUM_ASPECT_RATIO) {
                isInvalid = true
            }
        }
        return isInvalid
    }

    // Aspect ratio check for feed videos
    private fun isFeedVideoAspectRatioInvalid(postMediaItem: PostMediaItem, post: Post?): Boolean {
        var isInvalid = false
        if (post == null) {
            isInvalid = true
        } else if (post.isFeed() && postMediaItem.mediaType == GramType.VIDEO) {
            val aspectRatio = postMediaItem.aspectRatio
            if (aspectRatio == null || aspectRatio !in FEED_VIDEO_MINIMUM_ASPECT_RATIO..FEED_VIDEO_MAXIMUM_ASPECT_RATIO) {
                isInvalid = true
            }
        }
        return isInvalid
    }

    // Duration check for reel videos
    private fun isReelVideoDurationInvalid(postMediaItem: PostMediaItem, post: Post?): Boolean {
        var isInvalid = false
        if (post == null) {
            isInvalid = true
        } else if (post.isReel() && postMediaItem.mediaType == GramType.VIDEO) {
            val videoDuration = (postMediaItem.mediaData as? Video)?.videoDuration
            if (videoDuration == null ||
                videoDuration !in REEL_VIDEO_MINIMUM_DURATION_SECS.toFloat()..REEL_VIDEO_MAXIMUM_DURATION_SECS.toFloat()
            ) {
                isInvalid = true
            }
        }
        return isInvalid
    }

    // Aspect ratio check for reel videos
    private fun isReelVideoAspectRatioInvalid(postMediaItem: PostMediaItem, post: Post?): Boolean {
        var isInvalid = false
        if (post == null) {
            isInvalid = true
        } else if (post.isReel() && postMediaItem.mediaType == GramType.VIDEO) {
            val aspectRatio = postMediaItem.aspectRatio
            // Reels span 9:16 (0.5625) to 16:9 (about 1.78). A 3:1 panorama fails.
            if (aspectRatio == null || aspectRatio !in REEL_VIDEO_MINIMUM_ASPECT_RATIO..REEL_VIDEO_MAXIMUM_ASPECT_RATIO) {
                isInvalid = true
            }
        }
        return isInvalid
    }

    override fun supports(socialProfileType: SocialProfileType) =
        socialProfileType == SocialProfileType.INSTAGRAM

    override fun getMediaLimit(
        mediaType: MediaData,
        post: Post,
    ): Int {
        // An auto-published reel is limited to one item of any media type, Gif included, because
        // this return comes before the when.
        if (post is InstagramPost && post.isReel && post.isAutoPublish) return 1

        return when (mediaType) {
            is Image, is Video -> 10
            is Gif -> 0
        }
    }

    override fun validatePost(post: Post): List<ValidationResult> {
        // Unlike the other validators shown, a post with no media fails here with a single
        // MissingMedia entry.
        if (post.postMediaItems.isEmpty()) {
            return listOf(ValidationResult.MissingMedia)
        }

        return post.postMediaItems
            .map { validateMediaItem(it, post) }
            .filterNot { it is ValidationResult.Valid }
    }

    override fun validateMediaItem(
        postMediaItem: PostMediaItem,
        post: Post?,
    ): ValidationResult {
        if (post == null) return ValidationResult.Unchecked

        // If not autoPub then no validations for reels or feed
        if (!post.isAutoPub()) return ValidationResult.Valid

        // Only the first failing check is reported. A feed video with ratio 2.0 and length 120
        // returns the aspect ratio error, and the duration error appears only after the ratio is
        // fixed.
        return when {
            isReelVideoAspectRatioInvalid(postMediaItem, post) ->
                ValidationResult.ErrorMediaSize(R.string.invalid_instagram_reel_video_aspect_ratio)

            isReelVideoDurationInvalid(postMediaItem, post) ->
                ValidationResult.ErrorMediaSize(R.string.invalid_instagram_reel_duration)

            isFeedVideoAspectRatioInvalid(postMediaItem, post) ->
                ValidationResult.ErrorMediaSize(R.string.invalid_instagram_video_aspect_ratio)

            isAutoPubImageAspectRatioInvalid(postMediaItem, post) ->
                ValidationResult.ErrorMediaSize(R.string.invalid_instagram_image_aspect_ratio)

            isFeedVideoDurationInvalid(postMediaItem, post) ->
                ValidationResult.ErrorMediaSize(R.string.invalid_instagram_video_duration)

            else -> ValidationResult.Valid
        }
    }

    override fun isMediaTypeCompatible(
        post: Post,
        itemPosition: Int,
        socialProfile: SocialProfile?,
    ): Boolean {
        val currentMediaItem = post.postMediaItems.getOrNull(itemPosition)
        val currentMediaData = currentMediaItem?.mediaData
        // The cast throws ClassCastException for any Post that is not an InstagramPost, so callers
        // must pass one.
        val isAutoPublishReel = (post as InstagramPost).isAutoPublish && post.isReel
        // For an auto-published reel this rejects images and GIFs, leaving video as the only
        // choice. An out-of-range position gives null data, which fails the check below.
        if (isAutoPublishReel && (currentMediaData is Image || currentMediaData is Gif)) {
            return false
        }

        // Instagram only allows images and videos
        return currentMediaData is Image || currentMediaData is Video
    }
}
