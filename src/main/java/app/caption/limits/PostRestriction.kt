package app.caption.limits

import androidx.annotation.StringRes

sealed class PostRestriction {
    /**
     * Carries a string resource that explains why the feature is unavailable.
     */
    data class Disabled(@StringRes val reasonResId: Int) : PostRestriction()

    object Allowed : PostRestriction()
}
