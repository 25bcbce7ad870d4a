package app.posts

import androidx.lifecycle.ViewModel

import com.ralbelia.android.core.models.SocialProfile

/**
 * Base ViewModel used for Post view models that need to check the viewmodel's social profile for null
 */
abstract class BaseSocialProfileViewModel : ViewModel() {

    /**
     * Implementations return a non-null profile; warnOnNull gives the message for null.
     */
    abstract fun guardSocialProfile(warnOnNull : String = "Null social profile") : SocialProfile?
}
