package profile

import com.ralbelia.android.core.models.SocialProfile

interface ProfileGuard {

    /**
     * The profile, or null (logged with [warnOnNull]) when there is none.
     */
    fun guardProfile(
        warnOnNull: String = "Social profile cannot be null",
    ): SocialProfile?
}
