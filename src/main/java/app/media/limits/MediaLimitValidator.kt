package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Base media validator. Each provider implements its own limits and post-type rules.
 */
abstract class MediaLimitValidator(
    val maxPhoto: Int,
    val maxVideo: Int,
    val maxGif: Int,
) {

    /** Returns true when the media list has reached the provider's cap for any of its types. */
    abstract fun isMediaLimitReached(list: List<PostMediaItem>): Boolean

    /** Validates the post's media against the provider's limits and post-type rules. */
    abstract fun isValidForCreatePost(
        post: Post,
        activeAccount: Account,
        socialProfile: SocialProfile,
        isSwitchProfile: Boolean = false,
    ): ValidationResult

    /** Returns true when the new media has any kind for which the provider has a non-zero limit. */
    fun hasAllowedMedia(media: Media): Boolean {
        // A kind with a zero limit counts as disallowed even when the media is of that kind; e.g.
        // maxGif = 0 rejects every GIF.
        val image = media.isImage && maxPhoto > 0
        val gif = media.isGif && maxGif > 0
        val video = media.isVideo && maxVideo > 0
        return image || gif || video
    }

    /**
     * Counts compare mediaType only, so an item of any other GramType is in no count but still
     * adds to the list size.
     */
    fun countImages(mediaList: List<PostMediaItem>): Int =
        mediaList.count { it.mediaType == GramType.IMAGE }

    fun countGifs(mediaList: List<PostMediaItem>): Int =
        mediaList.count { it.mediaType == GramType.GIF }

    fun countVideos(mediaList: List<PostMediaItem>): Int =
        mediaList.count { it.mediaType == GramType.VIDEO }

    /** Instagram reels need exactly one video item; other posts are left unchecked. */
    fun validateReels(post: Post): ValidationResult {
        if (post !is InstagramPost) return ValidationResult.Unchecked
        if (post.postMediaItems.isEmpty()) {
            return ValidationResult.ErrorSelectVideoCoverPhoto(R.string.error_handling_reels_empty_list)
        }
        // Empty lists returned above, so first() cannot throw here. A lone Video item is Valid;
        // e.g. a single image gets the fix-other-issues error.
        return if (post.postMediaItems.size <= 1 && post.postMediaItems.first().mediaData is Video) {
            ValidationResult.Valid
        } else {
            ValidationResult.ErrorSelectVideoCoverPhoto(R.string.error_handling_reels_fix_other_issues)
        }
    }

    /**
     * Validates a media set when the user switches social profiles.
     */
    fun validateSwitchProfile(
        post: Post,
        activeAccount: Account,
        profile: SocialProfile,
    ): ValidationResult {
        // An empty post is Valid on a profile switch without asking the provider, so a provider
        // that rejects empty posts never blocks the switch.
        return if (post.postMediaItems.isEmpty()) {
            ValidationResult.Valid
        } else {
            isValidForCreatePost(post, activeAccount, profile, true)
        }
    }
}
