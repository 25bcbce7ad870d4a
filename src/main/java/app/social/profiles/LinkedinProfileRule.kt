/*
 * Matches LinkedIn profiles and supplies a policy whose second validator argument depends on the
 * LinkedIn account kind of the profile stored by supports.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import app.media.limits.LinkedinMediaValidator
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.LinkedinProfileType
import com.ralbelia.android.core.socialProfile.SocialProfileType

class LinkedinProfileRule: CaptionPolicySupport {
    lateinit var socialProfile: SocialProfile

    /**
     * Reads socialProfile, so supports must run first on this instance or the lateinit access
     * throws; any kind other than PERSONAL gives 1, PERSONAL gives 0.
     */
    override fun getPolicyFactory(): ConstraintResult<*> {
        return ConstraintResult(LinkedinMediaValidator(
            1,
            if (LinkedinProfileType.fromString(socialProfile.getLinkedinProfileType()) != LinkedinProfileType.PERSONAL) 1 else 0,
            0
        ))
    }

    override fun supports(profile: SocialProfile): Boolean {
        socialProfile = profile
        return SocialProfileType.fromString(profile.getProfileType()) == SocialProfileType.LINKEDIN
    }
}
