/*
 * Implements the Bttp remote calls by forwarding each one to one of two injected APIs. Data comes
 * from the AWS API by URL, while reports and should-recommend answers come from the main Bttp API
 * by social profile id. Each method wraps the response in RemoteResult.Success. It sorts any
 * failure into a typed error through an identical when-chain, so the three error mappings must be
 * kept in step. The two APIs are the only state the calls share.
 */
package com.ralbelia.android.core.bttp.remote

import com.ralbelia.android.core.bttp.api.BttpApi
import com.ralbelia.android.core.bttp.api.BttpAwsApi
import com.ralbelia.android.core.bttp.model.BttpDataResponse
import com.ralbelia.android.core.bttp.model.BttpReportResponse
import com.ralbelia.android.core.bttp.model.BttpShouldRecommendResponse
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * Every method turns any thrown failure except coroutine cancellation into RemoteResult.Error, so
 * callers get a result instead of an exception.
 */
class BttpRemoteDataSourceImpl(
    private val bttpApi: BttpApi,
    private val awsApi: BttpAwsApi
) : BttpRemoteDataSource {

    override suspend fun getBttpData(
        url: String
    ): RemoteResult<BttpDataResponse> {
        return try {
            val response = awsApi.getBttpData(url = url)
            RemoteResult.Success(value = response)
        } catch (e: Throwable) {
            // Branch order matters. SocketTimeoutException and UnknownHostException are both
            // IOExceptions, so they must be tested before the IOException branch, or they would be
            // reported as IOError. Cancellation is rethrown so a cancelled coroutine stops instead
            // of returning an error.
            return when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(remoteError = TimeOut(throwable = e))
                is UnknownHostException -> RemoteResult.Error(remoteError = NoInternet(throwable = e))
                is IOException -> RemoteResult.Error(remoteError = IOError(throwable = e))
                is HttpException -> RemoteResult.Error(remoteError = HttpError(throwable = e, code = e.code()))
                else -> RemoteResult.Error(remoteError = Other(throwable = e))
            }
        }
    }

    override suspend fun getBttpReport(
        socialProfileId: String
    ): RemoteResult<BttpReportResponse> {
        return try {
            val response = bttpApi.getBttpReport(socialProfileId = socialProfileId)
            RemoteResult.Success(value = response)
        } catch (e: Throwable) {
            // This is the same mapping as getBttpData. An HTTP 404 reply becomes HttpError with
            // code 404, taken from HttpException.code(). Any throwable that matches no earlier
            // branch falls through to Other.
            return when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(remoteError = TimeOut(throwable = e))
                is UnknownHostException -> RemoteResult.Error(remoteError = NoInternet(throwable = e))
                is IOException -> RemoteResult.Error(remoteError = IOError(throwable = e))
                is HttpException -> RemoteResult.Error(remoteError = HttpError(throwable = e, code = e.code()))
                else -> RemoteResult.Error(remoteError = Other(throwable = e))
            }
        }
    }

    override suspend fun getBttpShouldRecommend(
        socialProfileId: String
    ): RemoteResult<BttpShouldRecommendResponse> {
        return try {
            // The interface method getBttpShouldRecommend calls the API method
            // getShouldRecommendBttp.
            val response = bttpApi.getShouldRecommendBttp(socialProfileId = socialProfileId)
            RemoteResult.Success(value = response)
        } catch (e: Throwable) {
            // This is the same mapping again, so a change to one method's error handling must be
            // copied here.
            return when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(remoteError = TimeOut(throwable = e))
                is UnknownHostException -> RemoteResult.Error(remoteError = NoInternet(throwable = e))
                is IOException -> RemoteResult.Error(remoteError = IOError(throwable = e))
                is HttpException -> RemoteResult.Error(remoteError = HttpError(throwable = e, code = e.code()))
                else -> RemoteResult.Error(remoteError = Other(throwable = e))
            }
        }
    }
}
