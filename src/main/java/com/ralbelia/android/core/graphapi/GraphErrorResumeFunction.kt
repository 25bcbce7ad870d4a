/*
 * Reshapes RxJava Single failures into typed network errors. apply sorts the throwable by class,
 * an HTTP error has its body parsed into the Graph error envelope, and resolveErrorType then picks
 * OAuth, throttle or generic. Anything unclassified or unparseable is re-emitted unchanged.
 */
package com.ralbelia.android.core.graphapi

import com.ralbelia.android.core.api.errorresume.ErrorType
import com.ralbelia.android.core.api.errorresume.Graph_Generic
import com.ralbelia.android.core.api.errorresume.Graph_OAuth
import com.ralbelia.android.core.api.errorresume.Graph_Throttle
import com.ralbelia.android.core.api.errorresume.IO
import com.ralbelia.android.core.api.errorresume.LaterNetworkError
import com.ralbelia.android.core.api.errorresume.NoInternet
import com.ralbelia.android.core.api.errorresume.Timeout
import com.ralbelia.android.core.utils.GsonUtils

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import io.reactivex.Single
import io.reactivex.SingleSource

import timber.log.Timber

import io.reactivex.functions.Function

import org.json.JSONException

import com.google.gson.JsonParseException

import retrofit2.HttpException

class GraphErrorResumeFunction<T> : Function<Throwable, SingleSource<T>> {

    private fun asGraphApiError(original: HttpException): Throwable {
        return try {

            // string() consumes the body, so it is read once here. A null response or body gives a
            // null string, which Gson turns into a null response, so the original exception is
            // returned.
            val responseBody = original.response()?.errorBody()?.string()
            val response: GraphApiErrorResponse? = GsonUtils.getInstance().gson.fromJson(responseBody, GraphApiErrorResponse::class.java)

            if (response?.error != null) {
                GraphApiError(
                        type = resolveErrorType(response.error),
                        cause = original,
                        payload = response.error
                )
            } else {
                original
            }

        } catch (e: JSONException) {
            Timber.i(e)
            original
        } catch (e: JsonParseException) {
            Timber.i(e)
            original
        }
    }

    private fun resolveErrorType(error: Error): ErrorType {

        val type: String? = error.type

        // The OAuth check runs first, so an OAuthException with code 4 is reported as Graph_OAuth,
        // not throttle.
        if ("OAuthException".equals(type, ignoreCase = true)) {
            return Graph_OAuth
        }

        val code = error.code
        // error codes treated as throttling
        if (code == 4 ||
            code == 17 ||
            code == 32 ||
            code == 613
        ) {
            return Graph_Throttle
        }

        return Graph_Generic
    }

    override fun apply(t: Throwable): SingleSource<T> {

        // SocketTimeoutException and UnknownHostException are IOException subclasses, so they must
        // be tested before the general IOException branch.
        val exception = when (t) {
            is SocketTimeoutException -> {
                LaterNetworkError(
                    type = Timeout,
                    cause = t
                )
            }
            is UnknownHostException -> {
                LaterNetworkError(
                    type = NoInternet,
                    cause = t
                )
            }
            is IOException -> {
                LaterNetworkError(
                    type = IO,
                    cause = t
                )
            }
            is HttpException -> {
                asGraphApiError(
                    original = t
                )
            }
            else -> t
        }

        // Always emits an error, so this function only reshapes the failure and never recovers a
        // value.
        return Single.error(exception)
    }
}
