/*
 * Validates LinkedIn post media. Videos are checked for duration and aspect ratio, images for
 * aspect ratio and alt text length, and anything else is reported as invalid media. validatePost
 * returns only the failing items, and a post without media passes. A post takes at most one image
 * or one video and no GIFs. isMediaTypeCompatible needs the social profile, because personal
 * profiles may not start with a video.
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
import com.ralbelia.android.core.socialProfile.LinkedinProfileType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import me.draviza.latergramme.R

class LinkedinMediaValidator : MediaValidator {
    companion object {
        // Image aspect ratio range
        private const val MINIMUM_ASPECT_RATIO = 0.67f
        private const val MAXIMUM_ASPECT_RATIO = 3f

        // 3 seconds to 10 minutes
        private const val VIDEO_MINIMUM_DURATION_SECS = 3
        private const val VIDEO_MAXIMUM_DURATION_SECS = 600

        // Supported video ratios
        private const val VIDEO_MINIMUM_ASPECT_RATIO = 0.8f
        private const val VIDEO_MAXIMUM_ASPECT_RATIO = 1.8f

        // Alt text max length
        private const val MAXIMUM_ALT_TEXT_LENGTH = 300
    }

    override fun supports(socialProfileType: SocialProfileType) =
        socialProfileType == SocialProfileType.LINKEDIN

    override fun getMediaLimit(
        mediaType: MediaData,
        post: Post,
    ) = when (mediaType) {
        is Image, is Video -> 1
        is Gif -> 0
    }

    override fun validatePost(post: Post): List<ValidationResult> {
        // No media is valid
        if (post.postMediaItems.isEmpty()) return emptyList()

        // The post is not passed here, and none of the LinkedIn item rules read it.
        return post.postMediaItems
            .map { validateMediaItem(it) }
            .filterNot { it is ValidationResult.Valid }
    }

    override fun validateMediaItem(
        postMediaItem: PostMediaItem,
        post: Post?,
    ): ValidationResult {
        when (postMediaItem.mediaType) {
            GramType.VIDEO -> {
                val aspectRatio =
                    postMediaItem.aspectRatio
                        ?: return ValidationResult.ErrorMediaSize(R.string.invalid_linkedIn_video_aspect_ratio)
                val videoDuration =
                    (postMediaItem.mediaData as? Video)?.videoDuration
                        ?: return ValidationResult.ErrorMediaSize(R.string.invalid_linkedIn_video_duration)
                // Duration is checked before aspect ratio, so a 2 second video with ratio 0.5
                // reports only the duration error. Bounds are inclusive. A 16:9 video (about 1.78)
                // passes, and a 9:16 one (0.5625) fails.
                return when {
                    videoDuration !in VIDEO_MINIMUM_DURATION_SECS.toFloat()..VIDEO_MAXIMUM_DURATION_SECS.toFloat() ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_linkedIn_video_duration)

                    aspectRatio !in VIDEO_MINIMUM_ASPECT_RATIO..VIDEO_MAXIMUM_ASPECT_RATIO ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_linkedIn_video_aspect_ratio)

                    else -> ValidationResult.Valid
                }
            }

            GramType.IMAGE -> {
                val aspectRatio =
                    postMediaItem.aspectRatio
                        ?: return ValidationResult.ErrorMediaSize(R.string.invalid_linkedIn_image_aspect_ratio)
                // A null alt text counts as length 0, and 301 characters or more fails. This error
                // is reported only once the aspect ratio passes.
                val isAltTextInvalid = (postMediaItem.altText?.length ?: 0) > MAXIMUM_ALT_TEXT_LENGTH
                return when {
                    // A 2:3 portrait gives 2f / 3f = 0.6666667, just below 0.67, so it fails. A
                    // 3:1 image sits on the upper bound and passes.
                    aspectRatio !in MINIMUM_ASPECT_RATIO..MAXIMUM_ASPECT_RATIO ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_linkedIn_image_aspect_ratio)

                    isAltTextInvalid ->
                        ValidationResult.ErrorMediaAltText(R.string.invalid_alt_text_length)

                    else -> ValidationResult.Valid
                }
            }

            else -> return ValidationResult.ErrorMediaSize(R.string.invalid_media)
        }
    }

    override fun isMediaTypeCompatible(
        post: Post,
        itemPosition: Int,
        socialProfile: SocialProfile?,
    ): Boolean {
        val currentMediaItem = post.postMediaItems.getOrNull(itemPosition)
        val currentMediaData = currentMediaItem?.mediaData
        // Each item is compared with the one just before it. At position 0 the index is -1,
        // getOrNull returns null, and the first-item rule below applies.
        val lastMediaItemType = post.postMediaItems.getOrNull(itemPosition - 1)?.mediaData
        // Without a profile no item is compatible, not even an image.
        if (socialProfile == null) return false
        val isPersonalProfile =
            LinkedinProfileType.fromString(socialProfile.linkedinProfileType) == LinkedinProfileType.PERSONAL
        if (lastMediaItemType == null) {
            // There is no previous one because it's the first one (for
            // personal profiles videos are not allowed)
            return currentMediaData is Image || (!isPersonalProfile && currentMediaData is Video)
        }
        // Later items must match the type of the previous item.
        return lastMediaItemType.isTheSameType(currentMediaData)
    }
}
