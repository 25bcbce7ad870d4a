/*
 * Picks a caption policy for a profile by asking a fixed, ordered rule list and building the
 * policy of the first rule that accepts it.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import com.ralbelia.android.core.models.SocialProfile

class ProfileRuleRegistry {

    private val rules = mutableListOf<CaptionPolicySupport>()

    init {
        rules.add(InstagramProfileRule())
        rules.add(FacebookProfileRule())
        rules.add(TwitterProfileRule())
        rules.add(PinterestProfileRule())
        rules.add(TiktokProfileRule())
        rules.add(LinkedinProfileRule())
        rules.add(NoneProfileRule())
    }

    /**
     * Calls supports before getPolicyFactory on the same instance, which rules reading their
     * stored profile need; returns null if no rule matches.
     */
    fun resolveRule(profile: SocialProfile): ConstraintResult<*>? {
        return rules.firstOrNull { it.supports(profile) }?.let {
            it.getPolicyFactory()
        }
    }
}
