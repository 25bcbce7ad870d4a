/*
 * Deletes an account through the API and turns the outcome into a RemoteResult instead of letting
 * exceptions escape. Success carries Unit. Each failure is sorted into a typed remote error that
 * callers can branch on.
 */
package com.ralbelia.android.core.account.remote

import com.ralbelia.android.core.account.api.AccountApi
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class AccountRemoteDataSource(private val accountApi: AccountApi) {
    /**
     * Any response body is discarded. Only whether the call returned or threw decides whether the
     * result is Success or Error.
     */
    suspend fun deleteAccount(accountId: Long): RemoteResult<Unit> {
        return try {
            accountApi.deleteAccount(accountId)
            RemoteResult.Success(Unit)
        } catch (e: Throwable) {
            // Branch order matters. Cancellation is rethrown so the coroutine actually stops
            // instead of reporting an error. SocketTimeoutException and UnknownHostException are
            // subclasses of IOException, so they must be tested before the IOException branch or
            // they would be reported as IOError. HttpException, for non-2xx replies, keeps the
            // status code, for example 404. Anything else becomes Other.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(
                    remoteError = TimeOut(
                        e
                    )
                )

                is UnknownHostException -> RemoteResult.Error(
                    remoteError = NoInternet(
                        e
                    )
                )

                is IOException -> RemoteResult.Error(
                    remoteError = IOError(
                        e
                    )
                )

                is HttpException -> RemoteResult.Error(
                    remoteError = HttpError(
                        e,
                        code = e.code()
                    )
                )

                else -> RemoteResult.Error(
                    remoteError = Other(
                        e
                    )
                )
            }
        }
    }
}
