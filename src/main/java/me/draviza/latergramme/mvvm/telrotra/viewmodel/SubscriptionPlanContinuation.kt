/*
 * Handles a subscription plan result. A success is logged, stored through the account info
 * repository and reported as true on subscriptionSuccessLiveData. Every other result reports
 * false.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the subscription plan result: caches a successful plan and
 * publishes whether the request succeeded.
 */
class SubscriptionPlanContinuation(
    private val scope: CoroutineScope,
    private val vm: TelroTraFragmentVM
){
    suspend operator fun invoke(result: RepositoryRemoteResult<SubscriptionPlan>) {
        when (result) {
            is RepositoryRemoteResult.Success -> {
                ExceptionHelper.logMessage("Subscriptionplan value ${result.value}")
                // The store call runs before true is posted, so success is reported only if it
                // returns without throwing.
                vm.accountInfoRepository.updateSubscriptionPlanInfo(result.value)
                vm.subscriptionSuccessLiveData.value = true
            }
            is RepositoryRemoteResult.Error -> {
                vm.subscriptionSuccessLiveData.value = false
            }
            else -> {
                // A loading or other non-success result also posts false, so false means "not
                // succeeded" rather than "failed".
                vm.subscriptionSuccessLiveData.value = false
            }
        }
    }
}
