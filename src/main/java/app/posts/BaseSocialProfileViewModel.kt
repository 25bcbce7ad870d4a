package app.posts

import androidx.lifecycle.ViewModel

import com.ralbelia.android.core.models.SocialProfile

/**
 * Base ViewModel used for Post view models that need to check the viewmodel's social profile for null
 */
abstract class BaseSocialProfileViewModel : ViewModel() {

    /**
     * Returns the view model's profile; when it is null, warnOnNull is the message logged.
     */
    abstract fun guardSocialProfile(warnOnNull : String = "Null social profile") : SocialProfile?
}
