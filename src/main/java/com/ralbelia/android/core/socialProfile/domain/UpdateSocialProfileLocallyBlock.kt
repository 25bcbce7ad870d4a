/*
 * Updates one social profile in the repository's local data source, choosing the update call by
 * the profile's runtime subtype. Instagram, Pinterest, LinkedIn and TikTok profiles are each
 * converted to their own joined local model and sent to a matching update method. Every other
 * subtype goes through the base entity conversion. The branch layout mirrors the local save block,
 * so a new subtype needs a branch in both places.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile

class UpdateSocialProfileLocallyBlock(
    private val socialProfile: SocialProfile,
    private val repository: SocialProfileRepositoryImpl
) {
    suspend operator fun invoke() {
        // The first matching branch wins, and any subtype not listed here falls through to the
        // base update in the else branch.
        when (socialProfile) {
            is InstagramSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .updateInstagramSocialProfileEntity(socialProfile.asLocalModelWithInstagramSocialProfile())
            }
            is PinterestSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .updatePinterestSocialProfileEntity(socialProfile.asLocalModelWithPinterestSocialProfile())
            }
            is LinkedInSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .updateLinkedInSocialProfileEntity(socialProfile.asLocalModelWithLinkedInSocialProfile())
            }
            is TikTokSocialProfile -> {
                repository.socialProfileLocalDataSource
                    .updateTikTokSocialProfileEntity(socialProfile.asLocalModelWithTikTokSocialProfile())
            }
            else -> {
                // Fallback for every profile that matched none of the four subtypes above.
                repository.socialProfileLocalDataSource.updateSocialProfileEntity(socialProfile.asLocalModel())
            }
        }
    }
}
