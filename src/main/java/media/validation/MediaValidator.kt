package media.validation

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.socialProfile.SocialProfileType

/**
 * One implementation exists per social profile type; MediaValidatorRouter sends each call to the
 * first validator whose supports returns true.
 */
interface MediaValidator {
    /**
     * Get the maximum number of media items allowed for the specific [mediaType]
     * */
    fun getMediaLimit(mediaType: MediaData, post: Post): Int

    /**
     * Validate the full post, returns a list of [ValidationResult]
     * */
    fun validatePost(post: Post): List<ValidationResult>

    /**
     * validate a media, returns a [ValidationResult]
     * */
    fun validateMediaItem(postMediaItem: PostMediaItem, post: Post? = null): ValidationResult

    /**
     * Check whether the [socialProfile] is compatible with the attached media at [itemPosition]
     * */
    fun isMediaTypeCompatible(post: Post, itemPosition: Int, socialProfile: SocialProfile?): Boolean

    /**
     * Should return true for only the types this validator handles, since the router stops at the
     * first match.
     */
    fun supports(socialProfileType: SocialProfileType): Boolean
}
