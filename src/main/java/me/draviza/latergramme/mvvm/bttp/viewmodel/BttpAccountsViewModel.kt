/*
 * Exposes the user's Instagram profiles as LiveData and writes each profile's BTTP switch back to
 * the repository. At construction a coroutine in viewModelScope collects the repository's profile
 * flow, and each emission replaces the whole list. A toggle runs the repository update and then
 * the analytics event in one coroutine.
 */
package me.draviza.latergramme.mvvm.bttp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import kotlinx.coroutines.launch

class BttpAccountsViewModel(
    private val analyticsFactory: AnalyticsEventFactory,
    private val socialProfileRepo: SocialProfileRepository,
) : ViewModel() {

    private val profiles = MutableLiveData<List<InstagramSocialProfile>>()

    init {
        viewModelScope.launch {
            socialProfileRepo.getInstagramSocialProfileList().collect { list: List<SocialProfile?> ->
                profiles.value = list
                    .filter {
                        // A null entry gives null here, which never equals INSTAGRAM, so nulls
                        // drop out before filterIsInstance narrows the type.
                        it?.profileType == SocialProfileType.INSTAGRAM
                    }.filterIsInstance(InstagramSocialProfile::class.java)
            }
        }
    }

    fun getProfiles(): LiveData<List<InstagramSocialProfile>> = profiles

    fun onBttpEnabledStateChange(
        profile: InstagramSocialProfile,
        enable: Boolean,
    ) {
        viewModelScope.launch {
            socialProfileRepo.updateBttpEnabled(enable, profile.id)
            // This runs only after updateBttpEnabled returns; if that call throws, no event is
            // sent.
            analyticsFactory.trackToggle(enable).send()
        }
    }
}
