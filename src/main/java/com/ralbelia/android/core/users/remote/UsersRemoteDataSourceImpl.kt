/*
 * Fetches a user's review status through the API and wraps the response unchanged in a success
 * result. Every failure except coroutine cancellation is turned into a typed error, so callers
 * never see an exception.
 */
package com.ralbelia.android.core.users.remote

import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.users.remote.model.InAppReviewResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class UsersRemoteDataSourceImpl (
    private val usersApi: UsersApi
) : UsersRemoteDataSource {

    override suspend fun getInAppReviewStatus(userId: String): RemoteResult<InAppReviewResponse> {
        return try {
            RemoteResult.Success(usersApi.getInAppReviewStatus(userId))
        } catch (e: Throwable) {
            // Timeout and unknown-host exceptions are also IOExceptions, so their branches must
            // come first. Rethrowing CancellationException keeps coroutine cancellation working.
            // HTTP failures keep their status code, for example 404.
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
