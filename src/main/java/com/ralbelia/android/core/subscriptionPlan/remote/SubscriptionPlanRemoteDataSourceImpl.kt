/*
 * Adapts the SubscriptionPlanApi calls into RemoteResult values. Each method runs one request,
 * wraps the parsed body in Success and maps a thrown failure to an Error carrying a typed cause,
 * so callers branch on the result instead of catching. Coroutine cancellation is rethrown rather
 * than wrapped, so a cancelled scope still stops the caller.
 */
package com.ralbelia.android.core.subscriptionPlan.remote

import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlansResponse
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionResponse
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal class SubscriptionPlanRemoteDataSourceImpl(val api: SubscriptionPlanApi) :
    SubscriptionPlanRemoteDataSource {
    override suspend fun getSubscriptionPlans(): RemoteResult<SubscriptionPlansResponse> {
        return try {
            RemoteResult.Success(api.getSubscriptionPlan())
        } catch (throwable: Throwable) {
            // Order matters: SocketTimeoutException and UnknownHostException both extend
            // IOException, so they must be tested before the IOException branch or they would be
            // reported as IOError. HttpException keeps its status code, so a 404 becomes HttpError
            // with code 404.
            when (throwable) {
                is CancellationException -> throw throwable
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable))
                is IOException -> RemoteResult.Error(IOError(throwable))
                is HttpException -> RemoteResult.Error(HttpError(throwable, code = throwable.code()))
                else -> RemoteResult.Error(Other(throwable))
            }
        }
    }

    override suspend fun getSubscriptions(): RemoteResult<SubscriptionResponse> {
        return try {
            RemoteResult.Success(api.getCurrentSubscription())
        } catch (throwable: Throwable) {
            // Same mapping as getSubscriptionPlans; keep the two when-blocks in step when an error
            // type is added.
            when (throwable) {
                is CancellationException -> throw throwable
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable))
                is IOException -> RemoteResult.Error(IOError(throwable))
                is HttpException -> RemoteResult.Error(HttpError(throwable, code = throwable.code()))
                else -> RemoteResult.Error(Other(throwable))
            }
        }
    }
}
