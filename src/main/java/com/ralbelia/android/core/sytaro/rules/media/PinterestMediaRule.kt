/*
 * Matches Pinterest profiles and supplies a Pinterest media constraint for post and scheduled
 * media. The engine calls the constraint methods only after supports returns true.
 */
package com.ralbelia.android.core.sytaro.rules.media

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.Rule
import com.ralbelia.android.core.sytaro.rules.media.constraits.PinterestMediaConstraint
import com.ralbelia.android.core.wrapper.Wrapper

class PinterestMediaRule: Rule {
    override fun supports(account: Account, profile: SocialProfile): Boolean {
        // Only the profile flag decides; the account is not consulted.
        return profile.isPinterest
    }

    override fun mediaConstraints(
        profile: SocialProfile,
        list: List<Media>
    ): Wrapper<*>? {
        // Limits are 1 photo, no videos and no GIFs. PinterestMediaConstraint refuses videos and
        // GIFs regardless of these values.
        return Wrapper(PinterestMediaConstraint(maxPhoto = 1, maxVideo = 0, maxGif = 0))
    }

    override fun scheduleMediaConstraints(
        profile: SocialProfile,
        list: List<ScheduleMedia>
    ): Wrapper<*>? {
        return Wrapper(PinterestMediaConstraint(maxPhoto = 1, maxVideo = 0, maxGif = 0))
    }
}
