/*
 * Fetches trends through the API client and converts the reply into the app's trends model. The
 * outcome is wrapped in a result type. Coroutine cancellation is rethrown; every other failure
 * becomes a typed error value.
 */
package com.ralbelia.android.core.trends.remote

import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.trends.api.TrendsApi
import com.ralbelia.android.core.trends.model.network.TrendsResponse
import com.ralbelia.android.core.trends.model.network.toTrendsResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class TrendsRemoteDataSourceImpl(private val trendsApi: TrendsApi): TrendsRemoteDataSource {
    override suspend fun getTrends(): RemoteResult<TrendsResponse> {
        return try {
            // The conversion runs inside the try, so an exception thrown by toTrendsResponse is
            // also caught and mapped.
            RemoteResult.Success(trendsApi.getTrends().toTrendsResponse())
        } catch (e: Throwable) {
            // Order matters here. SocketTimeoutException and UnknownHostException are both
            // IOException subclasses, so they must be tested before the IOException branch.
            // Cancellation is rethrown so that the caller's coroutine still stops.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> RemoteResult.Error(Other(e))
            }
        }
    }
}
