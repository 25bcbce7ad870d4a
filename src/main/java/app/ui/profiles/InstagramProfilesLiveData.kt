/*
 * Mediator LiveData that keeps only the Instagram profiles from a source list and publishes them
 * as SelectionData, with two fixed empty lists and the quick-schedule eligibility message.
 */
package app.ui.profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.profile.selector.ProfileSelectionDataSource
import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.SocialProfile

class InstagramProfilesLiveData(profileListSource: LiveData<List<SocialProfile>>) : MediatorLiveData<ProfileSelectionDataSource>() {

    /**
     * The last list received from the source; null until the first emission.
     */
    private var profiles: List<SocialProfile>? = null

    init {
        addSource(profileListSource) { profiles: List<SocialProfile>? -> applyProfiles(profiles) }
    }

    private fun applyProfiles(profiles: List<SocialProfile>?) {
        this.profiles = profiles
        update()
    }

    private fun update() {
        // A null emission from the source leaves the published value unchanged.
        val original = profiles ?: return
        val instagramProfiles: MutableList<SocialProfile> = ArrayList()
        for (profile in original) {
            if (profile.isInstagram) {
                instagramProfiles.add(profile)
            }
        }
        // A new SelectionData is published on every non-null emission, even when the filtered list
        // has not changed.
        value = ProfileSelectionDataSource.SelectionData(
            instagramProfiles,
            listOf(),
            listOf(),
            listOf(ValidateSocialProfileErrorMessage.QUICK_SCHEDULE_ELIGIBLE_PROFILE_DETAIL)
        )
    }
}
