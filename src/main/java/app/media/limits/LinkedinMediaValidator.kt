/*
 * Checks LinkedIn post media so that each post holds one kind only and stays within that kind's
 * count. Error messages are picked as personal or organization strings from the profile's
 * linkedinProfileType. isMediaLimitReached flags a list that has reached maxPhoto when it holds
 * images, or maxVideo when it holds videos.
 */
package app.media.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.socialProfile.LinkedinProfileType
import media.validation.ValidationResult
import me.draviza.latergramme.R

/**
 * Media limits for Linkedin.
 */
class LinkedinMediaValidator(
    maxPhoto: Int,
    maxVideo: Int,
    maxGif: Int,
) : MediaLimitValidator(maxPhoto, maxVideo, maxGif) {

    /**
     * The full list size is compared, so a single image in the list makes maxPhoto the cap.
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

        // Only legacy plan users get an error for an empty post; otherwise an empty list skips
        // both checks below and is Valid.
        if (mediaItems.isEmpty() && activeAccount.isLegacyPlanUser) {
            return ValidationResult.ErrorTextOnlyPost(R.string.error_handling_add_media)
        }

        if (hasGif || (hasImage && hasVideo)) {
            // Any type other than PERSONAL, as returned by fromString, gets the organization
            // message.
            val messageResId = if (LinkedinProfileType.fromString(socialProfile.linkedinProfileType) ==
                LinkedinProfileType.PERSONAL
            ) {
                R.string.selected_media_exceeds_profile_linkedin_personal_type_error
            } else {
                R.string.selected_media_exceeds_profile_linkedin_organization_type_error
            }
            return ValidationResult.ErrorMediaType(messageResId)
        }

        // The mix check above leaves only images or only videos, so this picks the limit for that
        // kind; 5 videos with maxVideo 3 report 2 over.
        val maxLimit = if (hasImage) maxPhoto else maxVideo
        if ((hasImage && mediaCount > maxPhoto) || (hasVideo && mediaCount > maxVideo)) {
            val messageResId = if (LinkedinProfileType.fromString(socialProfile.linkedinProfileType) ==
                LinkedinProfileType.PERSONAL
            ) {
                R.string.selected_media_exceeds_profile_linkedin_personal
            } else {
                R.string.selected_media_exceeds_profile_linkedin_organization
            }
            return ValidationResult.ErrorMaxMedia(messageResId, mediaCount - maxLimit)
        }
        return ValidationResult.Valid
    }
}
