/*
 * Checks Twitter/X post media so that each post holds one kind only: images, videos or GIFs, each
 * with its own cap. isMediaLimitReached compares the list size with the cap of every kind present.
 * isValidForCreatePost returns the first rule that fails, or Valid.
 */
package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Media limits for Twitter/X.
 */
class TwitterMediaValidator(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int,
) : MediaLimitValidator(maxPhoto, maxVideo, maxGif) {

    override fun isMediaLimitReached(list: List<PostMediaItem>): Boolean {
        val hasImages = countImages(list) > 0
        val hasVideos = countVideos(list) > 0
        val hasGifs = countGifs(list) > 0
        val size = list.size
        // GIFs bring their own cap into this check as well; with maxGif 1, a single GIF fills the
        // list.
        return (hasImages && size >= maxPhoto) || (hasVideos && size >= maxVideo) || (hasGifs && size >= maxGif)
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

        // Empty posts fail only for legacy plan users; otherwise they pass the checks below and
        // end as Valid.
        if (mediaItems.isEmpty() && activeAccount.isLegacyPlanUser) {
            return ValidationResult.ErrorTextOnlyPost(R.string.error_handling_add_media)
        }

        // Any two kinds together fail, so the later checks see one kind and mediaCount counts only
        // that kind.
        if ((hasImage && hasGif) || (hasGif && hasVideo) || (hasVideo && hasImage)) {
            return ValidationResult.ErrorMediaType(R.string.selected_media_exceeds_profile_twitter_type_error)
        }

        val mediaCount = mediaItems.count()
        if (hasImage && mediaCount > maxPhoto) {
            return ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_twitter,
                mediaCount - maxPhoto,
            )
        }
        if (hasVideo && mediaCount > maxVideo) {
            return ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_twitter,
                mediaCount - maxVideo,
            )
        }
        // With maxGif 1, two GIFs report 1 over.
        if (hasGif && mediaCount > maxGif) {
            return ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_twitter,
                mediaCount - maxGif,
            )
        }
        return ValidationResult.Valid
    }
}
