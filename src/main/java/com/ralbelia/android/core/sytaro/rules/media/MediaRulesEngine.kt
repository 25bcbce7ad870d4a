/*
 * Chooses the media constraint for a profile by asking a fixed list of per-network rules in turn.
 * The list is filled once at construction. Both public methods scan it in that order, stop at the
 * first rule whose supports returns true, and forward the profile and media list to that rule.
 */
package com.ralbelia.android.core.sytaro.rules.media

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.Rule
import com.ralbelia.android.core.sytaro.rules.RulesEngine
import com.ralbelia.android.core.wrapper.Wrapper

class MediaRulesEngine: RulesEngine {

    /**
     * Order matters because find returns the first match: a profile flagged for several networks
     * gets the earliest rule, for example Instagram before Facebook.
     */
    private val rules = mutableListOf<Rule>()

    init {
        rules.add(InstagramMediaRule())
        rules.add(FacebookMediaRule())
        rules.add(TwitterMediaRule())
        rules.add(PinterestMediaRule())
        rules.add(TiktokMediaRule())
        rules.add(LinkedinMediaRule())
    }

    /**
     * Returns null when no rule supports the profile, because the safe call then skips
     * scheduleMediaConstraints.
     */
    override fun constraintForSchedule(
        account: Account,
        profile: SocialProfile,
        list: List<ScheduleMedia>,
    ): Wrapper<*>? =
        rules.find { rule -> rule.supports(account, profile) }
            ?.scheduleMediaConstraints(profile, list)

    /**
     * Same lookup as constraintForSchedule, but it asks for the constraint on plain Media lists.
     */
    override fun constraints(
        account: Account,
        profile: SocialProfile,
        list: List<Media>,
    ): Wrapper<*>? =
        rules.find { rule -> rule.supports(account, profile) }
            ?.mediaConstraints(profile, list)
}
