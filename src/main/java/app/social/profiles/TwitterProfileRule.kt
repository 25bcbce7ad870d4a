/*
 * Matches Twitter profiles and supplies a policy wrapping TwitterMediaValidator with the fixed
 * arguments 4, 1 and 1.
 */
package app.social.profiles

import app.caption.limits.CaptionPolicySupport
import app.limits.ConstraintResult
import app.media.limits.TwitterMediaValidator
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.SocialProfileType

class TwitterProfileRule: CaptionPolicySupport {
    lateinit var profile: SocialProfile

    override fun getPolicyFactory(): ConstraintResult<*> {
        return ConstraintResult(TwitterMediaValidator(4, 1, 1))
    }

    /**
     * Overwrites the stored profile on each call, mismatches included, since the registry offers a
     * profile to each rule in order until one matches.
     */
    override fun supports(profile: SocialProfile): Boolean {
        this.profile = profile
        return SocialProfileType.fromString(profile.getProfileType()) == SocialProfileType.TWITTER
    }
}
