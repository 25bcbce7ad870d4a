/*
 * Matches Instagram profiles and supplies a caption policy wrapping InstagramMediaValidator with
 * the fixed arguments 10, 10 and 0.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import app.media.limits.InstagramMediaValidator
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.SocialProfileType

class InstagramProfileRule: CaptionPolicySupport {
    lateinit var profile: SocialProfile

    override fun getPolicyFactory(): ConstraintResult<*> {
        return ConstraintResult(InstagramMediaValidator(10, 10, 0))
    }

    /**
     * Stores the profile on every call, matching or not; getPolicyFactory here ignores it and
     * always returns the same limits.
     */
    override fun supports(profile: SocialProfile): Boolean {
        this.profile = profile
        return SocialProfileType.fromString(profile.getProfileType()) == SocialProfileType.INSTAGRAM
    }
}
