/*
 * Checks Pinterest post media: empty posts, GIFs and image-video mixes are refused. The single
 * kind that remains is capped by maxPhoto or maxVideo. The error string depends on whether the
 * social profile is a business one.
 */
package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Media limits for Pinterest.
 */
class PinterestMediaValidator(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int,
) : MediaLimitValidator(maxPhoto, maxVideo, maxGif) {

    /**
     * An empty or GIF-only list never counts as full, since only the presence of images and videos
     * is tested.
     */
    override fun isMediaLimitReached(list: List<PostMediaItem>): Boolean {
        val hasImages = countImages(list) > 0
        val hasVideos = countVideos(list) > 0
        val size = list.size
        return (hasImages && size >= maxPhoto) || (hasVideos && size >= maxVideo)
    }

    override fun isValidForCreatePost(
        post: Post,
        activeAccount: Account,
        socialProfile: SocialProfile,
        isSwitchProfile: Boolean,
    ): ValidationResult {
        val mediaItems = post.postMediaItems
        val hasGif = countGifs(mediaItems) > 0
        val hasVideo = countVideos(mediaItems) > 0
        val hasImage = countImages(mediaItems) > 0
        val mediaCount = mediaItems.count()

        // Unlike the legacy plan check used for some other networks, every empty post is refused
        // here.
        if (mediaItems.isEmpty()) {
            return ValidationResult.ErrorTextOnlyPost(R.string.add_media_to_post)
        }

        if (hasGif || (hasImage && hasVideo)) {
            val messageResId = if (!socialProfile.isBusiness) {
                R.string.selected_media_exceeds_profile_pinterest_personal_type_error
            } else {
                R.string.selected_media_exceeds_profile_pinterest_business_type_error
            }
            return ValidationResult.ErrorMediaType(messageResId)
        }

        // Only one kind can remain at this point, so the limit matches it; 7 images with maxPhoto
        // 5 report 2 over.
        val maxLimit = if (hasImage) maxPhoto else maxVideo
        if ((hasImage && mediaCount > maxPhoto) || (hasVideo && mediaCount > maxVideo)) {
            // Business profiles get the business message, and all others get the personal one.
            val messageResId = if (socialProfile.isBusiness) {
                R.string.selected_media_exceeds_profile_pinterest_business_type_error
            } else {
                R.string.selected_media_exceeds_profile_pinterest_personal_type_error
            }
            return ValidationResult.ErrorMaxMedia(messageResId, mediaCount - maxLimit)
        }
        return ValidationResult.Valid
    }
}
