/*
 * Checks media on Facebook posts and reports each problem as a ValidationResult that points at a
 * string resource. validatePost runs validateMediaItem on every item and keeps only the failures,
 * so an empty list means the post passes. Video rules depend on whether the post is a FacebookPost
 * marked as a reel. Images are checked only for alt text length.
 */
package media.validation

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.socialProfile.SocialProfileType
import me.draviza.latergramme.R

class FacebookMediaValidator : MediaValidator {
    override fun supports(socialProfileType: SocialProfileType) =
        socialProfileType == SocialProfileType.FACEBOOK

    /**
     * The when has no else branch, so it compiles only while Image, Video and Gif cover every
     * MediaData subtype. A Gif limit of 0 admits none.
     */
    override fun getMediaLimit(
        mediaType: MediaData,
        post: Post,
    ) = when (mediaType) {
        is Image -> 10
        is Video -> 1
        is Gif -> 0
    }

    override fun validatePost(post: Post): List<ValidationResult> {
        // No media is valid
        if (post.postMediaItems.isEmpty()) return emptyList()

        // Each item gives one result, kept in item order. An item that breaks several rules still
        // adds only one entry.
        return post.postMediaItems
            .map { validateMediaItem(it, post) }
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
                        ?: return ValidationResult.ErrorMediaSize(R.string.invalid_facebook_video_aspect_ratio)
                // A null post, or any Post that is not a FacebookPost, is validated as a non-reel.
                val isReel = post is FacebookPost && post.isReel
                val facebookVideo = postMediaItem.mediaData as? Video
                val videoDuration =
                    facebookVideo?.videoDuration
                        ?: return ValidationResult.ErrorMediaSize(
                            if (isReel) R.string.invalid_reels_duration else R.string.invalid_facebook_video_duration,
                        )
                // Branches are tried in order, so aspect ratio errors win over duration errors. A
                // reel must equal 9f / 16f exactly as a Float: 0.5625 passes, 0.57 gets the wide
                // message and 0.55 the tall one. Non-reels need a ratio in 0.56..1.78 and a
                // duration in 1..2400, and reels need a duration in 4..60. All bounds are
                // inclusive.
                return when {
                    isReel && aspectRatio > 9f / 16f ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_facebook_reel_wide_video_aspect_ratio)
                    isReel && aspectRatio < 9f / 16f ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_facebook_reel_tall_video_aspect_ratio)
                    aspectRatio !in 0.56f..1.78f ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_facebook_video_aspect_ratio)
                    !isReel && videoDuration !in 1f..2400f ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_facebook_video_duration)
                    isReel && videoDuration !in 4f..60f ->
                        ValidationResult.ErrorMediaSize(R.string.invalid_reels_duration)
                    else -> ValidationResult.Valid
                }
            }

            GramType.IMAGE -> {
                // A null alt text counts as length 0, and 101 characters or more fails.
                return if ((postMediaItem.altText?.length ?: 0) > 100) {
                    ValidationResult.ErrorMediaAltText(R.string.invalid_alt_text_length)
                } else {
                    ValidationResult.Valid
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
        // The item is compared with the last item in the list, not with its neighbour. When there
        // is no last item, only an Image or Video is accepted, so an empty list yields false.
        val currentMediaItem = post.postMediaItems.getOrNull(itemPosition)
        val currentMediaData = currentMediaItem?.mediaData
        val lastMediaItemType = post.postMediaItems.lastOrNull()?.mediaData
        if (lastMediaItemType == null) {
            return currentMediaData is Image || currentMediaData is Video
        }
        return lastMediaItemType.isTheSameType(currentMediaData)
    }
}
