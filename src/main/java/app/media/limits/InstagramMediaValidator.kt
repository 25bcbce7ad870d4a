/*
 * Checks Instagram post media: an empty post or any GIF is refused, and an auto-published reel
 * must be a single video. Every other post is capped by the larger of maxPhoto and maxVideo, with
 * images and videos allowed together. isMediaLimitReached applies the same combined cap to the
 * list size.
 */
package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Media limits for Instagram.
 */
class InstagramMediaValidator(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int,
) : MediaLimitValidator(maxPhoto, maxVideo, maxGif) {

    override fun isMediaLimitReached(list: List<PostMediaItem>): Boolean {
        // The larger limit covers any mix: with maxPhoto 10 and maxVideo 5, a list of 10 items is
        // full whatever its kinds.
        return list.count() >= maxOf(maxPhoto, maxVideo)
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

        if (mediaItems.isEmpty()) {
            return ValidationResult.ErrorTextOnlyPost(R.string.add_media_to_post)
        }

        if (hasGif) {
            // Gifs are not supported
            return ValidationResult.ErrorMediaType(R.string.selected_media_exceeds_profile_instagram)
        }

        val mediaCount = mediaItems.count()
        val igPost = post as? InstagramPost
        // Reels that are not auto-published skip this block and go on to the general count check.
        if (igPost?.isReel == true && igPost.isAutoPublish) {
            if (mediaCount > 1) {
                // Excess is counted against the reel's single slot, so two items report 1.
                return ValidationResult.ErrorMaxMedia(
                    R.string.selected_media_exceeds_profile_instagram_reels,
                    mediaCount - 1,
                )
            }
            if (hasGif) {
                return ValidationResult.ErrorMaxMedia(
                    R.string.selected_media_exceeds_profile_instagram_reels,
                    countGifs(mediaItems),
                )
            }
            if (hasImage) {
                return ValidationResult.ErrorMaxMedia(
                    R.string.selected_media_exceeds_profile_instagram_reels,
                    countImages(mediaItems),
                )
            }
        }

        // Images and videos share this cap, so 12 items against a limit of 10 report 2 over.
        val maxLimit = maxOf(maxPhoto, maxVideo)
        if (mediaCount > maxLimit) {
            return ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_instagram,
                mediaCount - maxLimit,
            )
        }
        return ValidationResult.Valid
    }
}
