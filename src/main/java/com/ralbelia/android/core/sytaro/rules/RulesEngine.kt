/*
 * Produces constraints for an account and profile from either plain media or scheduled media.
 */
package com.ralbelia.android.core.sytaro.rules

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.wrapper.Wrapper

interface RulesEngine {
    /**
     * This form passes an empty media list, so implementers only write the three-argument version.
     */
    fun constraints(account: Account, profile: SocialProfile): Wrapper<*>? =
        constraints(account, profile, emptyList())

    fun constraints(account: Account, profile: SocialProfile, media: List<Media>): Wrapper<*>?
    fun constraintForSchedule(account: Account, profile: SocialProfile, scheduleMedia: List<ScheduleMedia>): Wrapper<*>?
}
