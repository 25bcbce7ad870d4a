/*
 * Matches Pinterest profiles and builds a PinterestMediaValidator whose second argument is 1 for
 * business profiles and 0 otherwise.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import app.media.limits.PinterestMediaValidator
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.SocialProfileType

class PinterestProfileRule: CaptionPolicySupport {
    lateinit var socialProfile: SocialProfile

    /**
     * Depends on socialProfile being set by an earlier supports call; calling this first throws on
     * the uninitialized lateinit property.
     */
    override fun getPolicyFactory(): ConstraintResult<*> {
        return ConstraintResult(PinterestMediaValidator(1, if(socialProfile.getIsBusiness()) 1 else 0, 0))
    }

    override fun supports(profile: SocialProfile): Boolean {
        socialProfile = profile
        return SocialProfileType.fromString(profile.getProfileType()) == SocialProfileType.PINTEREST
    }
}
