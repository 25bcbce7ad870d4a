/*
 * Writes one social profile to the repository's local data source, choosing the save call by the
 * profile's runtime subtype. Instagram, Pinterest, LinkedIn and TikTok profiles are each converted
 * to their own joined local model and passed to a matching save method. Any other subtype uses the
 * base entity conversion. The profile and repository are fixed when the object is built, so every
 * invocation saves that same profile again.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile

class SaveSocialProfileLocallyBlock(
    private val socialProfile: SocialProfile,
    private val repository: SocialProfileRepositoryImpl
) {
    suspend operator fun invoke() {
        // The first matching branch wins, so a subtype added to the domain model but not listed
        // here goes to the base save in the else branch.
        when (socialProfile) {
            is InstagramSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .saveInstagramSocialProfileEntity(socialProfile.asLocalModelWithInstagramSocialProfile())
            }
            is PinterestSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .savePinterestSocialProfileEntity(socialProfile.asLocalModelWithPinterestSocialProfile())
            }
            is LinkedInSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .saveLinkedInSocialProfileEntity(socialProfile.asLocalModelWithLinkedInSocialProfile())
            }
            is TikTokSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .saveTikTokSocialProfileEntity(socialProfile.asLocalModelWithTikTokSocialProfile())
            }
            else -> {
                // Fallback for every profile that matched none of the four subtypes above.
                repository.socialProfileLocalDataSource.saveSocialProfileEntity(socialProfile.asLocalModel())
            }
        }
    }
}
