/*
 * Adapts a stream of Retrofit responses into three callbacks a subclass implements: onSuccess for
 * a 2xx response with a body, onResponseError for 4xx and 5xx statuses, and onException for
 * transport failures, empty bodies and every other status. Error paths pack the cause into an
 * ErrorEnvelop, or a DisplayableError built from the status code and an integer type. Both onNext
 * and onError drop events once the observer is disposed.
 */
package com.ralbelia.android.core.api

import com.ralbelia.android.core.errors.DisplayableError
import com.ralbelia.android.core.errors.ErrorTypeHelper
import com.ralbelia.android.core.errors.ErrorTypePicker
import io.reactivex.observers.DisposableObserver
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import logging.AppLogger
import retrofit2.Response

abstract class CallbackWrapper<T> : DisposableObserver<Response<T>>() {

    override fun onComplete() {
        // do nothing
    }

    abstract fun onSuccess(response: T)

    abstract fun onResponseError(error: DisplayableError)

    abstract fun onException(envelop: ErrorEnvelop)

    override fun onError(throwable: Throwable) {
        // A disposed observer reports nothing, so an error arriving after dispose() reaches no
        // callback.
        if (isDisposed) return
        // Order matters: SocketTimeoutException and UnknownHostException are both IOException
        // subclasses, so they must be tested before the IOException branch or they would get type
        // 4.
        val errorType = when (throwable) {
            is SocketTimeoutException -> 2
            is UnknownHostException -> 3
            is IOException -> 4
            else -> 1
        }
        val errorEnvelop = ErrorEnvelop(throwable, errorType)
        onException(errorEnvelop)
    }

    override fun onNext(response: Response<T>) {
        if (isDisposed) return
        val responseCode = response.code()
        if (isSuccessful(responseCode)) {
            // A 2xx response with a null body, such as 204, is reported through onException.
            val result = response.body()
            if (result == null) {
                val throwable = RuntimeException("Empty response body $response")
                AppLogger.logError(throwable)
                onException(ErrorEnvelop(throwable, 1))
                return
            }
            onSuccess(result)
        } else if (isClientError(responseCode)) {
            handleClientError(response)
        } else if (isServerError(responseCode)) {
            handleServerError(response)
        } else {
            val throwable = RuntimeException("Unexpected response $response")
            AppLogger.logError(throwable)
            val error = ErrorEnvelop(throwable, 1)
            onException(error)
        }
    }

    private fun handleClientError(retrofitResponse: Response<T>) {
        val statusCode = retrofitResponse.code()
        val error: DisplayableError
        // A 429 skips parsing the error body and always gets type 8.
        if (isTooManyRequests(statusCode)) {
            error = DisplayableError(statusCode, 8)
        } else {
            // Other 4xx codes let ErrorTypePicker choose the error from the parsed error body and
            // the status code.
            val errorString = ErrorTypeHelper.getList(retrofitResponse.errorBody())
            val displayError = ErrorTypePicker(errorString).pick(statusCode)
            error = displayError
        }
        onResponseError(error)
    }

    private fun handleServerError(retrofitResponse: Response<T>) {
        val statusCode = retrofitResponse.code()
        // 500 gives type 5, 503 gives 6, and any other 5xx, such as 502, gives 7.
        val type = when {
            isInternalServerError(statusCode) -> 5
            isServerUnavailable(statusCode) -> 6
            else -> 7
        }
        val displayableError = DisplayableError(statusCode, type)
        onResponseError(displayableError)
    }

    private fun isSuccessful(responseCode: Int): Boolean {
        return responseCode in 200..299
    }

    private fun isClientError(statusCode: Int): Boolean {
        return statusCode in 400..499
    }

    private fun isTooManyRequests(statusCode: Int): Boolean {
        return statusCode == 429
    }

    private fun isServerUnavailable(statusCode: Int): Boolean {
        return statusCode == 503
    }

    private fun isInternalServerError(statusCode: Int): Boolean {
        return statusCode == 500
    }

    private fun isServerError(statusCode: Int): Boolean {
        return statusCode in 500..599
    }
}
