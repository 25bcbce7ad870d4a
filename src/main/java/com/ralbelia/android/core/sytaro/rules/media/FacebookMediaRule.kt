/*
 * Matches Facebook profiles and supplies the Facebook media constraint for both post media and
 * scheduled media. MediaRulesEngine calls supports first, and it calls the constraint methods only
 * on the first rule that matches.
 */
package com.ralbelia.android.core.sytaro.rules.media

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.Rule
import com.ralbelia.android.core.sytaro.rules.media.constraits.FacebookMediaConstraint
import com.ralbelia.android.core.wrapper.Wrapper

class FacebookMediaRule: Rule {
    /**
     * Decided by the profile flag alone; the account is not consulted.
     */
    override fun supports(account: Account, profile: SocialProfile): Boolean {
        return profile.isFacebook
    }

    override fun mediaConstraints(
        profile: SocialProfile,
        list: List<Media>
    ): Wrapper<*>? {
        // A new constraint is built on every call with limits of 10 photos, 1 video and no GIFs,
        // and the same limits are used for scheduled media.
        return Wrapper(FacebookMediaConstraint(maxPhoto = 10, maxVideo = 1, maxGif = 0))
    }

    override fun scheduleMediaConstraints(
        profile: SocialProfile,
        list: List<ScheduleMedia>
    ): Wrapper<*>? {
        return Wrapper(FacebookMediaConstraint(maxPhoto = 10, maxVideo = 1, maxGif = 0))
    }
}
