package profile

import com.ralbelia.android.core.models.SocialProfile

interface ProfileGuard {

    /**
     * The return type is non-null, so callers get a profile without checking for null.
     */
    fun guardProfile(
        warnOnNull: String = "Social profile cannot be null",
    ): SocialProfile
}
