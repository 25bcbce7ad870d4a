package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile

/**
 * Publishes each locally stored Instagram profile into the view model's profile live data.
 */
class InstagramProfileContinuation(
    private val vm: TelroTraFragmentVM
) {
    suspend operator fun invoke(result: InstagramSocialProfile) {
        // Each call replaces the previously published profile; nothing is merged or kept.
        vm.profileLiveData.value = result
    }
}
