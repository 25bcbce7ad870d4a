/*
 * Matches Twitter profiles and supplies a Twitter media constraint for post and scheduled media.
 * The engine calls the constraint methods only after supports returns true.
 */
package com.ralbelia.android.core.sytaro.rules.media

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.Rule
import com.ralbelia.android.core.sytaro.rules.media.constraits.TwitterMediaConstraint
import com.ralbelia.android.core.wrapper.Wrapper

class TwitterMediaRule: Rule {
    override fun supports(account: Account, profile: SocialProfile): Boolean {
        // Only the profile flag decides; the account plays no part.
        return profile.isTwitter
    }

    override fun mediaConstraints(
        profile: SocialProfile,
        list: List<Media>
    ): Wrapper<*>? {
        // This is the only rule whose limits allow a GIF: 4 photos, 1 video and 1 GIF.
        return Wrapper(TwitterMediaConstraint(maxPhoto = 4, maxVideo = 1, maxGif = 1))
    }

    override fun scheduleMediaConstraints(
        profile: SocialProfile,
        list: List<ScheduleMedia>
    ): Wrapper<*>? {
        return Wrapper(TwitterMediaConstraint(maxPhoto = 4, maxVideo = 1, maxGif = 1))
    }
}
