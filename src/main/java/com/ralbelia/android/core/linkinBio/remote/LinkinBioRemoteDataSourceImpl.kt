/*
 * Adapts LinkinBioApi calls into RemoteResult values. Each method calls one endpoint, wraps its
 * return value in Success, and maps any thrown error to a typed Error. Cancellation is rethrown so
 * coroutine cancellation still propagates. All four methods repeat the same mapping, so a change
 * to error handling has to be made in each.
 */
package com.ralbelia.android.core.linkinBio.remote

import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioRequest
import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioResponse
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class LinkinBioRemoteDataSourceImpl(private val api: LinkinBioApi) : LinkinBioRemoteDataSource {

    /**
     * A server failure does not escape this method: an HTTP 500, for example, returns Error
     * holding HttpError with code 500.
     */
    override suspend fun createLinkinBio(linkinBioRequest: LinkinBioRequest): RemoteResult<LinkinBioResponse> {
        return try {
            RemoteResult.Success(api.createLinkinBio(linkinBioRequest))
        } catch (e: Throwable) {
            // Branch order matters. SocketTimeoutException and UnknownHostException are both
            // IOException subclasses, so they are tested before the IOException branch; otherwise
            // they would be reported as IOError. CancellationException is rethrown first so the
            // calling coroutine stops instead of receiving an Error.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(remoteError = TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(remoteError = NoInternet(e))
                is IOException -> RemoteResult.Error(remoteError = IOError(e))
                is HttpException -> RemoteResult.Error(remoteError = HttpError(e, code = e.code()))
                else -> RemoteResult.Error(remoteError = Other(e))
            }
        }
    }

    override suspend fun deleteLinkinBio(linkinBioPostDataId: Long): RemoteResult<Unit> {
        return try {
            // The delete endpoint returns Unit, so Success carries no data. Only the absence of an
            // exception shows that the delete went through.
            RemoteResult.Success(api.deleteLinkinBioPostData(linkinBioPostDataId))
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(remoteError = TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(remoteError = NoInternet(e))
                is IOException -> RemoteResult.Error(remoteError = IOError(e))
                is HttpException -> RemoteResult.Error(remoteError = HttpError(e, code = e.code()))
                else -> RemoteResult.Error(remoteError = Other(e))
            }
        }
    }

    override suspend fun deleteLinkinBioLink(linkinBioPostLinkId: Long): RemoteResult<Unit> {
        return try {
            // Same mapping as deleteLinkinBio, but the id is sent to the link path instead of the
            // post path.
            RemoteResult.Success(api.deleteLinkinBioPostDataLink(linkinBioPostLinkId))
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(remoteError = TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(remoteError = NoInternet(e))
                is IOException -> RemoteResult.Error(remoteError = IOError(e))
                is HttpException -> RemoteResult.Error(remoteError = HttpError(e, code = e.code()))
                else -> RemoteResult.Error(remoteError = Other(e))
            }
        }
    }

    override suspend fun updateLinkinBio(linkinBioRequest: LinkinBioRequest): RemoteResult<LinkinBioResponse> {
        return try {
            // The path id comes from linkinBioRequest.linkinBioRemote.id, so the request must
            // already hold the id of the post being edited. The same request is also sent as the
            // body.
            val response = api.editLinkinBio(linkinBioRequest.linkinBioRemote.id, linkinBioRequest)
            RemoteResult.Success(response)
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(remoteError = TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(remoteError = NoInternet(e))
                is IOException -> RemoteResult.Error(remoteError = IOError(e))
                is HttpException -> RemoteResult.Error(remoteError = HttpError(e, code = e.code()))
                else -> RemoteResult.Error(remoteError = Other(e))
            }
        }
    }
}
