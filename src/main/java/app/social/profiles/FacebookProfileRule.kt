/*
 * Matches Facebook profiles and supplies a caption policy built on FacebookMediaValidator with the
 * fixed arguments 10, 1 and 0.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import app.media.limits.FacebookMediaValidator
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.SocialProfileType

class FacebookProfileRule: CaptionPolicySupport {
    lateinit var profile: SocialProfile

    override fun getPolicyFactory(): ConstraintResult<*> {
        return ConstraintResult(FacebookMediaValidator(10, 1, 0))
    }

    /**
     * Records the profile before checking its type, so it is kept even when the answer is false.
     */
    override fun supports(profile: SocialProfile): Boolean {
        this.profile = profile
        return SocialProfileType.fromString(profile.getProfileType()) == SocialProfileType.FACEBOOK
    }
}
