/*
 * Turns data source results into repository results for the current subscription and the
 * subscription plan. A Success value is mapped or unwrapped, while an Error passes its remote
 * error through unchanged. The subscription is fetched by a direct suspend call. The plan is
 * fetched inside a flow whose upstream runs on the injected dispatcher, which is Dispatchers.IO by
 * default.
 */
package com.ralbelia.android.core.subscriptionPlan.domain

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanRemoteDataSource
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscriptionPlanRepositoryImpl(
    private val remoteDataSource: SubscriptionPlanRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SubscriptionPlanRepository {

    override suspend fun getSubscription(): RepositoryRemoteResult<Subscription> {
        return when (val result = remoteDataSource.getSubscriptions()) {
            is RemoteResult.Success -> {
                // Only the first subscription in the response is mapped to the domain model.
                RepositoryRemoteResult.Success(value = result.value.subscriptions[0].asDomainModel())
            }

            is RemoteResult.Error -> RepositoryRemoteResult.Error(
                remoteError = result.remoteError
            )
        }
    }

    override suspend fun getSubscriptionPlan(): Flow<RepositoryRemoteResult<SubscriptionPlan>> =
        flow {
            // The flow is cold, so this request runs again on each collection and emits at most
            // one result.
            val result = remoteDataSource.getSubscriptionPlans()
            if (result is RemoteResult.Success) {
                emit(RepositoryRemoteResult.Success(value = result.value.subscriptionPlan))
            } else if (result is RemoteResult.Error) {
                emit(RepositoryRemoteResult.Error(remoteError = result.remoteError))
            }
        }.flowOn(ioDispatcher)
}
