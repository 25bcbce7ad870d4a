/*
 * Runs a call synchronously and turns its value, or any Throwable it throws, into a RemoteResult
 * instead of letting the exception propagate.
 */
package com.ralbelia.android.core.network

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

fun <T> safeApiCall(apiCall: () -> T): RemoteResult<T> {
    return try {
        RemoteResult.Success(apiCall.invoke())
    } catch (e: Throwable) {
        // Branch order matters here. SocketTimeoutException and UnknownHostException are both
        // IOException subclasses, so they must be tested before the IOException branch, which is
        // what sends a timeout to TimeOut rather than IOError.
        when (e) {
            is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
            is UnknownHostException -> RemoteResult.Error(NoInternet(e))
            is IOException -> RemoteResult.Error(IOError(e))
            is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
            else -> RemoteResult.Error(Other(e))
        }
    }
}
