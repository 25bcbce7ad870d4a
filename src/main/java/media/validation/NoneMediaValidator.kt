/*
 * Validator for the NONE profile type that accepts everything: post validation returns no results
 * and every item is Valid. Only the limit and compatibility tell media kinds apart, allowing up to
 * 10 images or videos and no GIFs.
 */
package media.validation

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.socialProfile.SocialProfileType

class NoneMediaValidator : MediaValidator {
    override fun getMediaLimit(mediaType: MediaData, post: Post): Int {
        // The when has no else branch, so any new MediaData subtype must get its own branch here.
        return when (mediaType) {
            is Gif -> 0
            is Image, is Video -> 10
        }
    }

    override fun validatePost(post: Post): List<ValidationResult> {
        return emptyList()
    }

    override fun validateMediaItem(postMediaItem: PostMediaItem, post: Post?): ValidationResult {
        return ValidationResult.Valid
    }

    override fun isMediaTypeCompatible(
        post: Post,
        itemPosition: Int,
        socialProfile: SocialProfile?
    ): Boolean {
        // getOrNull turns an out-of-range position into null, which is neither Image nor Video, so
        // position 3 in a two-item post gives false.
        val mediaType = post.postMediaItems.getOrNull(itemPosition)?.mediaData
        return mediaType is Image || mediaType is Video
    }

    override fun supports(socialProfileType: SocialProfileType): Boolean {
        return socialProfileType == SocialProfileType.NONE
    }
}
