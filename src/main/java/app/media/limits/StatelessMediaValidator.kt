/*
 * Validates media against one combined cap, the larger of maxPhoto and maxVideo, and reports any
 * GIF as excess media rather than as a type error.
 */
package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Media validator that rejects GIFs and only limits the total number of media items.
 */
class StatelessMediaValidator(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int,
) : MediaLimitValidator(maxPhoto, maxVideo, maxGif) {

    override fun isMediaLimitReached(list: List<PostMediaItem>): Boolean {
        // Only the total count is checked
        val totalLimit = maxOf(maxPhoto, maxVideo)
        // With maxPhoto 4 and maxVideo 1, four items of any kind reach the limit.
        return list.count() >= totalLimit
    }

    override fun isValidForCreatePost(
        post: Post,
        activeAccount: Account,
        socialProfile: SocialProfile,
        isSwitchProfile: Boolean,
    ): ValidationResult {
        val mediaItems = post.postMediaItems
        val gifCount = countGifs(mediaItems)
        // Every GIF counts as over the limit, so two GIFs report 2.
        if (gifCount > 0) {
            return ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_stateless,
                gifCount,
            )
        }

        val totalLimit = maxOf(maxPhoto, maxVideo)
        val mediaCount = mediaItems.count()
        // An empty list is not refused here and returns Valid; 6 items against a cap of 4 report 2
        // over.
        return if (mediaCount > totalLimit) {
            ValidationResult.ErrorMaxMedia(
                R.string.selected_media_exceeds_profile_stateless,
                mediaCount - totalLimit,
            )
        } else {
            ValidationResult.Valid
        }
    }
}
