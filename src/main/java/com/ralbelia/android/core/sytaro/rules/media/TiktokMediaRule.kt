/*
 * Matches TikTok profiles and supplies a TikTok media constraint for post and scheduled media. The
 * engine calls these methods only after supports returns true for the profile.
 */
package com.ralbelia.android.core.sytaro.rules.media

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.Rule
import com.ralbelia.android.core.sytaro.rules.media.constraits.TiktokMediaConstraint
import com.ralbelia.android.core.wrapper.Wrapper

class TiktokMediaRule: Rule {
    override fun supports(account: Account, profile: SocialProfile): Boolean {
        // Only the profile flag decides; the account is ignored.
        return profile.isTiktok
    }

    override fun mediaConstraints(
        profile: SocialProfile,
        list: List<Media>
    ): Wrapper<*>? {
        // Limits are no photos, 1 video and no GIFs, and each call builds a new constraint.
        return Wrapper(TiktokMediaConstraint(maxPhoto = 0, maxVideo = 1, maxGif = 0))
    }

    override fun scheduleMediaConstraints(
        profile: SocialProfile,
        list: List<ScheduleMedia>
    ): Wrapper<*>? {
        return Wrapper(TiktokMediaConstraint(maxPhoto = 0, maxVideo = 1, maxGif = 0))
    }
}
