/*
 * Flow collector that writes every emitted Instagram profile into the view model's
 * instagramProfile, so the latest emission replaces the previous value.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import kotlinx.coroutines.flow.FlowCollector

/** Collects the Social Profile Instagram*/
class InstagramProfileCollector(
    private val viewModel: TelroTraActivityVM,
) : FlowCollector<InstagramSocialProfile> {
    override suspend fun emit(value: InstagramSocialProfile) {
        viewModel.instagramProfile.value = value
    }
}
