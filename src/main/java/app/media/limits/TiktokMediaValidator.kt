/*
 * Accepts only video media for TikTok: empty posts, GIFs and images are refused. The video count
 * is capped by maxVideo, and isMediaLimitReached applies the same cap to the list size.
 */
package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Media limits for Tiktok.
 */
class TiktokMediaValidator(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int,
) : MediaLimitValidator(maxPhoto, maxVideo, maxGif) {

    override fun isMediaLimitReached(list: List<PostMediaItem>): Boolean {
        // All items count against maxVideo whatever their kind.
        return list.count() >= maxVideo
    }

    override fun isValidForCreatePost(
        post: Post,
        activeAccount: Account,
        socialProfile: SocialProfile,
        isSwitchProfile: Boolean,
    ): ValidationResult {
        val mediaItems = post.postMediaItems
        val hasGif = countGifs(mediaItems) > 0
        val hasImage = countImages(mediaItems) > 0

        // The empty check comes first, so a post with no media gets the text-only error rather
        // than Valid.
        if (mediaItems.isEmpty()) {
            return ValidationResult.ErrorTextOnlyPost(R.string.add_media_to_post)
        }

        // After this check every item is a video, so mediaCount is the video count.
        if (hasGif || hasImage) {
            // Gifs and images are not supported
            return ValidationResult.ErrorMediaType(R.string.selected_media_exceeds_profile_tiktok_type_error)
        }

        val mediaCount = mediaItems.count()
        // With maxVideo 1, two videos report 1 over.
        return if (mediaCount > maxVideo) {
            ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_tiktok,
                mediaCount - maxVideo,
            )
        } else {
            ValidationResult.Valid
        }
    }
}
