/*
 * Matches TikTok profiles and supplies a policy wrapping TiktokMediaValidator with arguments 0, 1
 * and 0, independent of the profile.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import app.media.limits.TiktokMediaValidator
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.SocialProfileType

class TiktokProfileRule: CaptionPolicySupport {
    lateinit var profile: SocialProfile

    override fun getPolicyFactory(): ConstraintResult<*> {
        return ConstraintResult(TiktokMediaValidator(0, 1, 0))
    }

    /**
     * Saves the profile before comparing types, so each call overwrites the previous one.
     */
    override fun supports(profile: SocialProfile): Boolean {
        this.profile = profile
        return SocialProfileType.fromString(profile.getProfileType()) == SocialProfileType.TIKTOK
    }
}
