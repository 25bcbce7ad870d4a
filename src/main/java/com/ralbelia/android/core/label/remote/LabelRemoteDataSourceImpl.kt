/*
 * Calls LabelApi for each label operation and returns the outcome as a RemoteResult rather than
 * throwing. Each method makes one suspend Retrofit call inside a try block, and a returned body
 * becomes Success. A failure is sorted by exception type into TimeOut, NoInternet, IOError,
 * HttpError with its status code, or Other. Coroutine cancellation is rethrown, not wrapped. The
 * class keeps no state beyond the api, so calls can come in any order.
 */
package com.ralbelia.android.core.label.remote

import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class LabelRemoteDataSourceImpl(
    private val api: LabelApi,
) : LabelRemoteDataSource {

    override suspend fun createLabel(
        label: LabelRequest
    ): RemoteResult<LabelResponse> {
        return try {
            val response: LabelResponse = api.createLabel(labelRequest = label)
            RemoteResult.Success(value = response)
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException extends IOException, so this catch must stay above the
            // IOException one, or timeouts would be reported as IOError.
            RemoteResult.Error(remoteError = TimeOut(e))
        } catch (e: UnknownHostException) {
            // UnknownHostException is also an IOException and must be caught first to come out as
            // NoInternet.
            RemoteResult.Error(remoteError = NoInternet(e))
        } catch (e: IOException) {
            // Catches any remaining I/O failure during the call.
            RemoteResult.Error(remoteError = com.ralbelia.android.core.network.IOError(e))
        } catch (e: retrofit2.HttpException) {
            // Retrofit throws HttpException for a non-2xx reply, and its status code is kept for
            // callers.
            RemoteResult.Error(
                remoteError = HttpError(
                    e,
                    code = e.code()
                )
            )
        } catch (e: CancellationException) {
            // Without this rethrow, the Throwable catch below would swallow cancellation and the
            // coroutine would carry on as if the call had failed.
            throw e
        } catch (e: Throwable) {
            // Catches anything else, such as a body that fails to parse.
            RemoteResult.Error(remoteError = Other(e))
        }
    }

    /**
     * Uses the same exception mapping as createLabel.
     */
    override suspend fun deleteLabel(labelId: Int, groupId: Int): RemoteResult<LabelResponse> {
        return try {
            val response: LabelResponse = api.deleteLabel(
                labelId = labelId,
                groupId = groupId
            )
            RemoteResult.Success(value = response)
        } catch (e: SocketTimeoutException) {
            RemoteResult.Error(remoteError = TimeOut(e))
        } catch (e: UnknownHostException) {
            RemoteResult.Error(remoteError = NoInternet(e))
        } catch (e: IOException) {
            RemoteResult.Error(remoteError = com.ralbelia.android.core.network.IOError(e))
        } catch (e: retrofit2.HttpException) {
            RemoteResult.Error(
                remoteError = HttpError(
                    e,
                    code = e.code()
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            RemoteResult.Error(remoteError = Other(e))
        }
    }

    override suspend fun getLabels(
        groupId: Int,
        cursor: String?
    ): RemoteResult<LabelResponseList> {
        return try {
            val list: LabelResponseList = api.getLabels(
                groupId = groupId,
                limit = 90,
                cursor = cursor
            )
            RemoteResult.Success(value = list)

        } catch (e: SocketTimeoutException) {
            RemoteResult.Error(remoteError = TimeOut(e))
        } catch (e: UnknownHostException) {
            RemoteResult.Error(remoteError = NoInternet(e))
        } catch (e: IOException) {
            RemoteResult.Error(remoteError = com.ralbelia.android.core.network.IOError(e))
        } catch (e: retrofit2.HttpException) {
            RemoteResult.Error(
                remoteError = HttpError(
                    e,
                    code = e.code()
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            RemoteResult.Error(remoteError = Other(e))
        }
    }

}
