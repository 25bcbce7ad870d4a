/*
 * Passes single errors through SingleErrorResumeFunction and checks which LaterNetworkException
 * subclass and type each becomes. HTTP failures map by status range and code, and transport
 * failures map by exception class.
 */
package com.ralbelia.android.core.api.errorresume

import android.app.Application
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorResumeFunctionTest {

    /**
     * Builds a Retrofit HttpException with a JSON body. The default body carries an errors array;
     * the 401 case swaps in an error key, and that key's first entry becomes the message.
     */
    private fun httpError(code: Int, body: String = """{"errors": ["Please try again."]}""") =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    private fun resumed(t: Throwable): LaterNetworkException {
        // test() subscribes synchronously, so the mapped error is there at once; single() fails
        // unless exactly one error arrived.
        val observer = Single.error<Any>(t).onErrorResumeNext(SingleErrorResumeFunction()).test()
        return observer.errors().single() as LaterNetworkException
    }

    @Test
    fun clientErrorsTakeTheirTypeAndTheServerMessage() {
        val unauthorized = resumed(httpError(401, """{"error": ["Token expired"]}"""))
        assertTrue(unauthorized is LaterClientError)
        assertSame(Unauthorized, unauthorized.type)
        assertEquals("Token expired", unauthorized.message)

        // A 4xx with no object of its own falls back to ClientError.
        assertSame(ClientError, resumed(httpError(404)).type)
        assertSame(TooManyRequests, resumed(httpError(429)).type)
    }

    @Test
    fun serverErrorsAndOtherCodes() {
        val unavailable = resumed(httpError(503))
        assertTrue(unavailable is LaterServerError)
        assertSame(ServiceUnavailable, unavailable.type)
        assertSame(ServerError, resumed(httpError(502)).type)
        // Codes outside 400..599 are not HTTP errors the app knows.
        assertTrue(resumed(httpError(600)) is LaterUnknownError)
    }

    @Test
    fun transportFailuresKeepTimeoutAndNoInternetApart() {
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so each must map
        // to its own type rather than to the general IO that a plain IOException gets.
        assertSame(Timeout, resumed(SocketTimeoutException("slow")).type)
        assertSame(NoInternet, resumed(UnknownHostException("offline")).type)
        assertSame(IO, resumed(java.io.IOException("reset")).type)
    }
}
