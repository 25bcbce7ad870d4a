/*
 * Routes each validation call to the first validator in a fixed list whose supports accepts the
 * given social profile type, then passes the remaining arguments through unchanged. The list is
 * built once per router instance, and its order decides which validator wins if more than one
 * claims a type. When no validator matches, the limit falls back to 0 and compatibility to false,
 * while item and post validation throw a NullPointerException through the non-null assertion.
 */
package media.validation

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.socialProfile.SocialProfileType

class MediaValidatorRouter {
    /**
     * Lookups scan this list front to back, so moving an entry changes which validator answers for
     * any type it shares with another.
     */
    private val validators: ArrayList<MediaValidator> = arrayListOf(
        InstagramMediaValidator(),
        TikTokMediaValidator(),
        LinkedinMediaValidator(),
        FacebookMediaValidator(),
        TwitterMediaValidator(),
        PinterestMediaValidator(),
        NoneMediaValidator()
    )

    /**
     * Get the maximum allowed media limit for the given profile and [mediaType]
     * */
    fun getMediaLimit(socialProfileType: SocialProfileType, mediaType: MediaData, post: Post): Int {
        // For example, PINTEREST selects PinterestMediaValidator, whose limit for an Image is 1.
        val validator = validators.firstOrNull { it.supports(socialProfileType) } ?: return 0
        return validator.getMediaLimit(mediaType, post)
    }

    /**
     * Check whether the [socialProfile] is compatible with the attached media at [itemPosition]
     * */
    fun isMediaTypeCompatible(
        socialProfileType: SocialProfileType,
        post: Post,
        itemPosition: Int,
        socialProfile: SocialProfile?
    ): Boolean {
        val validator = validators.firstOrNull { it.supports(socialProfileType) } ?: return false
        return validator.isMediaTypeCompatible(post, itemPosition, socialProfile)
    }

    /**
     * validate a media, returns a [ValidationResult]
     * */
    fun validateMediaItem(
        socialProfileType: SocialProfileType,
        mediaItem: PostMediaItem,
        post: Post
    ): ValidationResult {
        val validator = validators.firstOrNull { it.supports(socialProfileType) }
        // The ?. call gives null when nothing matched, and !! turns that into an exception rather
        // than a ValidationResult.
        return validator?.validateMediaItem(mediaItem, post)!!
    }

    /**
     * Validate the full post, returns a list of [ValidationResult]
     * */
    fun validatePost(socialProfileType: SocialProfileType, post: Post): List<ValidationResult> {
        val validator = validators.firstOrNull { it.supports(socialProfileType) }
        return validator?.validatePost(post)!!
    }
}
