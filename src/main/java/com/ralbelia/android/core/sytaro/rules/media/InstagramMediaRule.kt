/*
 * Matches Instagram profiles and supplies an Instagram media constraint for both post media and
 * scheduled media. The engine reaches the constraint methods only after supports returns true for
 * the profile.
 */
package com.ralbelia.android.core.sytaro.rules.media

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.Rule
import com.ralbelia.android.core.sytaro.rules.media.constraits.InstagramMediaConstraint
import com.ralbelia.android.core.wrapper.Wrapper

class InstagramMediaRule: Rule {
    override fun supports(account: Account, profile: SocialProfile): Boolean {
        // Only the profile flag decides; the account argument plays no part.
        return profile.isInstagram
    }

    override fun mediaConstraints(
        profile: SocialProfile,
        list: List<Media>
    ): Wrapper<*>? {
        // Limits are 10 photos, 10 videos and no GIFs, and each call builds a new constraint.
        return Wrapper(InstagramMediaConstraint(maxPhoto = 10, maxVideo = 10, maxGif = 0))
    }

    override fun scheduleMediaConstraints(
        profile: SocialProfile,
        list: List<ScheduleMedia>
    ): Wrapper<*>? {
        return Wrapper(InstagramMediaConstraint(maxPhoto = 10, maxVideo = 10, maxGif = 0))
    }
}
