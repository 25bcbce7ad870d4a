/*
 * Declares a test of whether a SocialProfile is handled and a getter returning a ConstraintResult.
 */
package app.caption.limits

import app.limits.ConstraintResult
import com.ralbelia.android.core.models.SocialProfile

interface CaptionPolicySupport {
    fun supports(profile: SocialProfile): Boolean

    fun getPolicyFactory(): ConstraintResult<*>
}
