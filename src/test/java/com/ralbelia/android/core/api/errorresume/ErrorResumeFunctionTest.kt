package com.ralbelia.android.core.api.errorresume

import android.app.Application
import io.reactivex.Single
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorResumeFunctionTest {

    private fun http(code: Int, body: String = "{}"): HttpException =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    private fun resumed(t: Throwable): Throwable =
        Single.error<Any>(t).onErrorResumeNext(SingleErrorResumeFunction()).blockingGetError()

    private fun <T> Single<T>.blockingGetError(): Throwable =
        try {
            blockingGet(); throw AssertionError("expected an error")
        } catch (e: RuntimeException) {
            e
        }

    @Test
    fun httpCodesMapToTheirErrorTypes() {
        assertEquals(Unauthorized, (resumed(http(401)) as LaterClientError).type)
        assertEquals(TooManyRequests, (resumed(http(429)) as LaterClientError).type)
        // 4xx without its own type
        assertEquals(ClientError, (resumed(http(404)) as LaterClientError).type)
        assertEquals(ServiceUnavailable, (resumed(http(503)) as LaterServerError).type)
        assertEquals(ServerError, (resumed(http(502)) as LaterServerError).type)
        assertTrue(resumed(http(302)) is LaterUnknownError)
    }

    @Test
    fun timeoutsAndMissingHostAreTellingNetworkErrors() {
        assertEquals(Timeout, SocketTimeoutException().toLaterNetworkException().type)
        assertEquals(NoInternet, UnknownHostException().toLaterNetworkException().type)
        assertEquals(IO, IOException().toLaterNetworkException().type)
    }
}
