/*
 * Checks whether a post's media fits the rules for a Twitter profile. Videos have duration and
 * aspect-ratio bounds, and images and GIFs have a cap on alt-text length. validatePost runs
 * validateMediaItem on each item and returns only the failures. getMediaLimit and
 * isMediaTypeCompatible control how many items of a type fit and whether types may be mixed, and
 * supports matches only the Twitter profile type.
 */
package media.validation

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.socialProfile.SocialProfileType
import media.validation.ValidationResult.ErrorMediaAltText
import media.validation.ValidationResult.ErrorMediaSize
import media.validation.ValidationResult.Valid
import me.draviza.latergramme.R

/**
 * Twitter media validator for constraints like duration, aspect ratio and alt text length.
 */
class TwitterMediaValidator : MediaValidator {

    /**
     * The aspect-ratio bounds span about 1:3 (0.3333) to 3:1. The alt-text limit counts
     * characters.
     */
    companion object {
        private const val TWITTER_VIDEO_MIN_DURATION = 0.5f
        private const val TWITTER_VIDEO_MAX_DURATION = 140f
        private const val TWITTER_VIDEO_MIN_ASPECT_RATIO = 0.3333f
        private const val TWITTER_VIDEO_MAX_ASPECT_RATIO = 3f
        private const val TWITTER_ALT_TEXT_LENGTH_LIMIT = 1000
    }

    /**
     * Up to four images may be attached, but only a single GIF or a single video.
     */
    override fun getMediaLimit(mediaType: MediaData, post: Post): Int {
        return when (mediaType) {
            is Image -> 4
            is Gif -> 1
            is Video -> 1
        }
    }

    /**
     * Unlike the TikTok rules, a post with no media is valid here and yields no errors.
     */
    override fun validatePost(post: Post): List<ValidationResult> {
        if (post.postMediaItems.isEmpty()) {
            return emptyList()
        }

        // Items are checked without the post, because no Twitter rule depends on post-level
        // settings.
        return post.postMediaItems
            .map { validateMediaItem(it) }
            .filterNot { it is Valid }
    }

    override fun validateMediaItem(postMediaItem: PostMediaItem, post: Post?): ValidationResult {
        return when (postMediaItem.mediaType) {
            GramType.VIDEO -> {
                // The aspect ratio is read before the duration. A video missing both values, or
                // out of range on both, reports only the aspect-ratio error.
                val aspectRatio = postMediaItem.aspectRatio
                    ?: return ErrorMediaSize(R.string.invalid_twitter_video_aspect_ratio)

                val duration = (postMediaItem.mediaData as? Video)?.videoDuration
                    ?: return ErrorMediaSize(R.string.invalid_twitter_video_duration)

                // The range is inclusive. A 16:9 video (about 1.78) and a 9:16 one (0.5625) both
                // pass, while 4:1 (4.0) fails.
                if (aspectRatio !in TWITTER_VIDEO_MIN_ASPECT_RATIO..TWITTER_VIDEO_MAX_ASPECT_RATIO) {
                    return ErrorMediaSize(R.string.invalid_twitter_video_aspect_ratio)
                }

                // The range is inclusive, so a clip exactly 140 long passes and one of 0.4 fails.
                if (duration !in TWITTER_VIDEO_MIN_DURATION..TWITTER_VIDEO_MAX_DURATION) {
                    return ErrorMediaSize(R.string.invalid_twitter_video_duration)
                }

                Valid
            }

            GramType.IMAGE -> {
                // A null alt text counts as length 0. Exactly 1000 characters is allowed and 1001
                // fails.
                if ((postMediaItem.altText?.length ?: 0) > TWITTER_ALT_TEXT_LENGTH_LIMIT) {
                    return ErrorMediaAltText(R.string.invalid_alt_text_length)
                }
                Valid
            }

            GramType.GIF -> {
                // GIFs share the image rule on alt-text length.
                if ((postMediaItem.altText?.length ?: 0) > TWITTER_ALT_TEXT_LENGTH_LIMIT) {
                    return ErrorMediaAltText(R.string.invalid_alt_text_length)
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

        // With no first media, any image, video or GIF may be placed. Otherwise the item must
        // match the type of the first item.
        return when (firstMedia) {
            null -> currentMedia is Image || currentMedia is Video || currentMedia is Gif
            else -> firstMedia.isTheSameType(currentMedia)
        }
    }

    override fun supports(socialProfileType: SocialProfileType): Boolean {
        return socialProfileType == SocialProfileType.TWITTER
    }
}
