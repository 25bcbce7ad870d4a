/*
 * Contract for loading the current subscription and the subscription plan, each wrapped in a
 * result that holds either a value or a remote error.
 */
package com.ralbelia.android.core.subscriptionPlan.domain

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan

import kotlinx.coroutines.flow.Flow

interface SubscriptionPlanRepository {
    suspend fun getSubscription(): RepositoryRemoteResult<Subscription>
    /**
     * Returns a Flow, so the plan result arrives only when the caller collects it.
     */
    suspend fun getSubscriptionPlan(): Flow<RepositoryRemoteResult<SubscriptionPlan>>
}
