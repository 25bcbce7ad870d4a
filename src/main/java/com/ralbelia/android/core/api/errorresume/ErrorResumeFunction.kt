/*
 * Translates any Throwable from a network call into a typed LaterNetworkException and offers that
 * translation as an RxJava resume function for Observable streams. Transport failures become
 * LaterNetworkError, and HTTP 4xx and 5xx become LaterClientError or LaterServerError with a
 * specific ErrorType where the status is known. Everything else becomes LaterUnknownError. The
 * message comes from the parsed error body when one exists.
 */
package com.ralbelia.android.core.api.errorresume

import com.ralbelia.android.core.errors.ErrorTypeHelper
import com.ralbelia.android.core.errors.ErrorTypePicker
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

private fun handleClientError(cause: HttpException): LaterClientError {
    val code = cause.code()
    // The outer else throws, so callers must pass a 4xx code; handleHttpException checks the range
    // first.
    val type = when {
        // Only 400, 401, 403, 417 and 429 get their own type; for example, 404 falls to the
        // generic ClientError.
        code in ClientError.codeRange -> when (code) {
            BadRequest.httpCode -> BadRequest
            Unauthorized.httpCode -> Unauthorized
            Forbidden.httpCode -> Forbidden
            ExpectationFailed.httpCode -> ExpectationFailed
            TooManyRequests.httpCode -> TooManyRequests
            else -> ClientError
        }
        else -> throw RuntimeException("Expects code from ${ClientError.codeRange}, actual $code")
    }
    // Null when there is no response or no error body, and then LaterClientError falls back to the
    // exception's own message.
    val initMsg = cause.response()?.errorBody()?.let { body ->
        ErrorTypePicker(ErrorTypeHelper.getList(body)).pick(code).message
    }

    return LaterClientError(type, cause, initMsg)
}

private fun handleServerError(cause: HttpException): LaterServerError {
    val code = cause.code()
    val type = when {
        // Only 500 and 503 get their own type; a 502 falls to the generic ServerError.
        code in ServerError.codeRange -> when (code) {
            InternalServerError.httpCode -> InternalServerError
            ServiceUnavailable.httpCode -> ServiceUnavailable
            else -> ServerError
        }
        else -> throw RuntimeException("Expects code from ${ServerError.codeRange}, actual $code")
    }
    val initMsg = cause.response()?.errorBody()?.let { body ->
        ErrorTypePicker(ErrorTypeHelper.getList(body)).pick(code).message
    }

    return LaterServerError(type, cause, initMsg)
}


private fun handleHttpException(t: HttpException): LaterNetworkException {
    // Codes outside 400..599, such as 302, become LaterUnknownError.
    return when (t.code()) {
        in ClientError.codeRange -> handleClientError(t)
        in ServerError.codeRange -> handleServerError(t)
        else -> {
            LaterUnknownError(t)
        }
    }
}

fun Throwable.toLaterNetworkException(): LaterNetworkException {
    // SocketTimeoutException and UnknownHostException are IOException subclasses, so they must
    // precede the IOException branch.
    return when (this) {
        is SocketTimeoutException -> LaterNetworkError(Timeout, this)
        is UnknownHostException -> LaterNetworkError(NoInternet, this)
        is IOException -> LaterNetworkError(IO, this)
        is HttpException -> handleHttpException(this)
        else -> LaterUnknownError(this)
    }
}

class ErrorResumeFunction<T> : Function<Throwable, ObservableSource<T>> {

    override fun apply(t: Throwable): ObservableSource<T> {
        return Observable.error(t.toLaterNetworkException())
    }
}
