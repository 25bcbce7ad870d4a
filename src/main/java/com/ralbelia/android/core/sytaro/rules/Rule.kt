/*
 * Contract for a per-network rule: supports tells whether the rule applies to an account and
 * profile. The two constraint methods check plain or scheduled media and return a Wrapper, or
 * null.
 */
package com.ralbelia.android.core.sytaro.rules

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.wrapper.Wrapper

interface Rule {
    fun mediaConstraints(profile: SocialProfile, media: List<Media>): Wrapper<*>?
    fun scheduleMediaConstraints(profile: SocialProfile, scheduleMedias: List<ScheduleMedia>): Wrapper<*>?
    fun supports(account: Account, profile: SocialProfile): Boolean
}
