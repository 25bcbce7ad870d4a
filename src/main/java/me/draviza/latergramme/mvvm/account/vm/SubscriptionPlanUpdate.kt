/*
 * Feeds subscription plan results collected in fetchSubscriptionPlan to the account repository,
 * keeping only successful ones.
 */
package me.draviza.latergramme.mvvm.account.vm

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionPlanUpdate(private val vm: DefaultMainActivityVM) : FlowCollector<RepositoryRemoteResult<SubscriptionPlan>> {
    override suspend fun emit(result: RepositoryRemoteResult<SubscriptionPlan>) {
        // Error and Loading results are dropped without logging.
        if (result is RepositoryRemoteResult.Success) {
            vm.accountRepository.updateSubscriptionPlanInfo(result.value)
        }
    }
}
