/*
 * Applies Pinterest's media rules: one image or one video per post and no GIFs. validatePost
 * reports MissingMedia for a post without media and otherwise runs validateMediaItem on each item,
 * keeping only the failures. Item checks branch on the item's GramType: videos need a duration of
 * 4 to 900 and an aspect ratio of 0.5 to 1.91, images need alt text of at most 500 characters, and
 * any other type is rejected. Compatibility depends on the profile's business flag and on the type
 * of the first attached item.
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
import me.draviza.latergramme.R

/**
 * Media validator for Pinterest
 * */
class PinterestMediaValidator : MediaValidator {

    override fun getMediaLimit(mediaType: MediaData, post: Post): Int {
        return when (mediaType) {
            is Image -> 1
            is Video -> 1
            is Gif -> 0
        }
    }

    override fun validatePost(post: Post): List<ValidationResult> {
        if (post.postMediaItems.isEmpty()) {
            return listOf(ValidationResult.MissingMedia)
        }

        // Valid results are dropped, so an empty list means every item passed.
        return post.postMediaItems
            .map { validateMediaItem(it, post) }
            .filterNot { it is ValidationResult.Valid }
    }

    override fun validateMediaItem(postMediaItem: PostMediaItem, post: Post?): ValidationResult {
        // The branch follows the GramType, not the class of mediaData, so a VIDEO item whose
        // mediaData is not a Video fails with the duration message.
        when (postMediaItem.mediaType) {
            GramType.VIDEO -> {
                // A missing aspect ratio is reported before the duration is looked at.
                val videoAspectRatio =
                    postMediaItem.aspectRatio ?: return ValidationResult.ErrorMediaSize(R.string.invalid_pinterest_video_aspect_ratio)
                val videoDuration = (postMediaItem.mediaData as? Video)?.videoDuration
                    ?: return ValidationResult.ErrorMediaSize(R.string.invalid_pinterest_video_duration)
                // Both bounds are inclusive, so 4.0 and 900.0 pass and 3.9 fails; duration is
                // checked first, so an item failing both checks gets the duration message.
                if (videoDuration !in 4.0f..900.0f) return ValidationResult.ErrorMediaSize(R.string.invalid_pinterest_video_duration)
                // For example, 16:9 is about 1.78 and passes, while 0.4 fails.
                if (videoAspectRatio !in 0.5f..1.91f) return ValidationResult.ErrorMediaSize(R.string.invalid_pinterest_video_aspect_ratio)

                return ValidationResult.Valid
            }

            GramType.IMAGE -> {
                // A null alt text counts as empty and passes.
                val altText = postMediaItem.altText ?: ""
                // Exactly 500 characters is accepted; 501 gives the alt text error.
                return if (altText.length > 500) {
                    ValidationResult.ErrorMediaAltText(R.string.invalid_alt_text_length)
                } else {
                    ValidationResult.Valid
                }
            }

            else -> {
                return ValidationResult.ErrorMediaSize(R.string.invalid_media)
            }
        }
    }

    override fun isMediaTypeCompatible(
        post: Post,
        itemPosition: Int,
        socialProfile: SocialProfile?
    ): Boolean {
        val currentMediaItem = post.postMediaItems.getOrNull(itemPosition)?.mediaData
        val firstMedia = post.postMediaItems.firstOrNull()?.mediaData
        // A null profile is never compatible. For the first item, business profiles accept an
        // image or video and others only an image. Otherwise every item must match the first
        // item's type.
        return socialProfile?.let { profile ->
            val isBusinessAccount = profile.isBusiness
            // An empty post also takes this branch, where currentMediaItem is null and the result
            // is false.
            if (firstMedia == null || itemPosition == 0) {
                if (isBusinessAccount) currentMediaItem is Image || currentMediaItem is Video else currentMediaItem is Image
            } else firstMedia.isTheSameType(currentMediaItem)
        } ?: false
    }

    override fun supports(socialProfileType: SocialProfileType): Boolean {
        return socialProfileType == SocialProfileType.PINTEREST
    }

    companion object
}
