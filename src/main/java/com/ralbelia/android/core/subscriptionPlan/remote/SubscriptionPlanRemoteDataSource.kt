/*
 * Contract for the two subscription fetches, each wrapped in RemoteResult rather than returned
 * bare.
 */
package com.ralbelia.android.core.subscriptionPlan.remote

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlansResponse
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionResponse

interface SubscriptionPlanRemoteDataSource {
    suspend fun getSubscriptionPlans(): RemoteResult<SubscriptionPlansResponse>
    /**
     * Yields the whole subscriptions list, not a single subscription.
     */
    suspend fun getSubscriptions(): RemoteResult<SubscriptionResponse>
}
