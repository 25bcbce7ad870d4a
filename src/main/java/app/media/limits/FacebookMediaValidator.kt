/*
 * Checks Facebook post media before a post is created. isValidForCreatePost returns the first rule
 * that fails as a ValidationResult, or Valid if none does. isMediaLimitReached tells whether the
 * current list is already at its per-kind cap. Both use maxPhoto and maxVideo and the counting
 * helpers from MediaLimitValidator.
 */
package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Media limits for Facebook.
 */
class FacebookMediaValidator(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int,
) : MediaLimitValidator(maxPhoto, maxVideo, maxGif) {

    /**
     * Returns true once a list holding any image reaches maxPhoto items, or a list holding any
     * video reaches maxVideo. The whole list size is compared, so with maxPhoto 10 a list of ten
     * images returns true, while an empty or GIF-only list returns false.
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

        // An empty post is refused only for legacy plan users; for others it passes every later
        // check and ends as Valid.
        if (mediaItems.isEmpty() && activeAccount.isLegacyPlanUser) {
            return ValidationResult.ErrorTextOnlyPost(R.string.error_handling_add_media)
        }

        if (hasGif) {
            return ValidationResult.ErrorMediaType(R.string.selected_media_exceeds_profile_facebook_type_error)
        }

        val fbPost = post as? FacebookPost
        // A reel may hold a single video: three items report an excess of 2, and a lone image
        // reports 1.
        if (fbPost?.isReel == true) {
            if (mediaCount > 1) {
                return ValidationResult.ErrorMaxMedia(
                    R.string.selected_media_exceeds_profile_facebook_reels,
                    mediaCount - 1,
                )
            }
            if (hasGif) {
                return ValidationResult.ErrorMaxMedia(
                    R.string.selected_media_exceeds_profile_facebook_reels,
                    countGifs(mediaItems),
                )
            }
            if (hasImage) {
                return ValidationResult.ErrorMaxMedia(
                    R.string.selected_media_exceeds_profile_facebook_reels,
                    countImages(mediaItems),
                )
            }
        }

        if (hasVideo && hasImage) {
            return ValidationResult.ErrorMediaType(R.string.selected_media_exceeds_profile_facebook_type_error)
        }
        // By this point GIFs and mixed kinds are ruled out, so mediaCount counts one kind only; 12
        // images with maxPhoto 10 report 2 over the limit.
        if (hasImage && mediaCount > maxPhoto) {
            return ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_facebook,
                mediaCount - maxPhoto,
            )
        }
        if (hasVideo && mediaCount > maxVideo) {
            return ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_facebook,
                mediaCount - maxVideo,
            )
        }
        return ValidationResult.Valid
    }
}
