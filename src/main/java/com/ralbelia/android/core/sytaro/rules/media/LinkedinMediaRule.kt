/*
 * Matches LinkedIn profiles and supplies a LinkedIn media constraint for post and scheduled media.
 * Unlike the other rules, it hands the profile to the constraint, because the schedule check reads
 * the profile's LinkedIn type.
 */
package com.ralbelia.android.core.sytaro.rules.media

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.Rule
import com.ralbelia.android.core.sytaro.rules.media.constraits.LinkedinMediaConstraint
import com.ralbelia.android.core.wrapper.Wrapper

class LinkedinMediaRule: Rule {
    override fun supports(account: Account, profile: SocialProfile): Boolean {
        // Only the profile flag decides; the account is not used here.
        return profile.isLinkedin
    }

    override fun mediaConstraints(
        profile: SocialProfile,
        list: List<Media>
    ): Wrapper<*>? {
        // Limits are 1 photo, 1 video and no GIFs, so a list of any two items fails the size
        // checks in LinkedinMediaConstraint.
        return Wrapper(LinkedinMediaConstraint(profile = profile, maxPhoto = 1, maxVideo = 1, maxGif = 0))
    }

    override fun scheduleMediaConstraints(
        profile: SocialProfile,
        list: List<ScheduleMedia>
    ): Wrapper<*>? {
        return Wrapper(LinkedinMediaConstraint(profile = profile, maxPhoto = 1, maxVideo = 1, maxGif = 0))
    }
}
