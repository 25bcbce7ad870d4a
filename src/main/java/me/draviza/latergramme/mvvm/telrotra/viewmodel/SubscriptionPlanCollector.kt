/*
 * Turns subscription-plan results into the view model's compose limits and validity flag. A
 * success copies the plan's hashtag count and name into composeState.limits and sets validityFlag
 * to true. Errors and loading both set it to false without touching the stored limits, so limits
 * from an earlier success stay in place.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the Subscription Plan [limit] check**
 * @property viewModel
 */
class SubscriptionPlanCollector(
    private val viewModel: TelroTraActivityVM
) :
    FlowCollector<RepositoryRemoteResult<SubscriptionPlan>> {
    override suspend fun emit(value: RepositoryRemoteResult<SubscriptionPlan>) {
        when (value) {
            is RepositoryRemoteResult.Success -> {
                val plan = value.value
                val hashtags = plan.hashtagCount
                val planName = plan.planName
                viewModel.composeState.limits.hashtagCount = hashtags
                viewModel.composeState.limits.planName = planName
                viewModel.validityFlag.value = true
            }
            is RepositoryRemoteResult.Error -> {
                viewModel.validityFlag.value = false
            }
            else -> { /*Is loading*/
                viewModel.validityFlag.value = false
            }
        }
    }
}
