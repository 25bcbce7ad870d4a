/*
 * Serves profiles whose type parses to NONE, supplying a StatelessMediaValidator policy with the
 * fixed arguments 10, 10 and 0.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import app.media.limits.StatelessMediaValidator
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.SocialProfileType

class NoneProfileRule: CaptionPolicySupport {
    lateinit var profile: SocialProfile

    override fun getPolicyFactory(): ConstraintResult<*> {
        return ConstraintResult(StatelessMediaValidator(10, 10, 0))
    }

    /**
     * Keeps the profile as a side effect; the policy built afterwards does not use it.
     */
    override fun supports(profile: SocialProfile): Boolean {
        this.profile = profile
        return SocialProfileType.fromString(profile.getProfileType()) == SocialProfileType.NONE
    }
}
