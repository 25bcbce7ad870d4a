/*
 * Adapts the DaltaLorApi calls to the RemoteResult contract. Each method makes exactly one api
 * call and wraps what it returns in RemoteResult.Success. On failure it sorts the throwable into a
 * typed error: timeout, unknown host, other I/O, HTTP status, then anything else. Callers can
 * therefore tell a lost connection from a server rejection without inspecting exceptions. The
 * class keeps no state of its own beyond the injected api, so its methods need no particular call
 * order.
 */
package com.ralbelia.android.core.daltalor.remote

import com.ralbelia.android.core.daltalor.api.DaltaLorApi
import com.ralbelia.android.core.daltalor.model.DaltaLorUsagesRemainingResponse
import com.ralbelia.android.core.daltalor.model.AcceptDisclaimerResponse
import com.ralbelia.android.core.daltalor.model.CaptionRequest
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionDataResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionListResponse
import com.ralbelia.android.core.daltalor.model.GeneratedCaptionRemote
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Wraps each DaltaLorApi call so that any Throwable it raises, except a CancellationException, is
 * returned as RemoteResult.Error. No method here lets any other exception escape. The same error mapping is repeated in every method, so
 * a change to it must be made in all seven.
 */
class DaltaLorRemoteDatasourceImpl(
    private val api: DaltaLorApi
) : DaltaLorRemoteDatasource {

    override suspend fun getDaltaLorUsagesRemaining(): RemoteResult<DaltaLorUsagesRemainingResponse> {
        // Catching Throwable also catches coroutine cancellation; the when below rethrows it so
        // that a cancelled caller stops instead of receiving an Error result.
        return try {
            val response = api.getDaltaLorUsagesRemaining()
            // The api's returned object becomes the success payload unchanged.
            RemoteResult.Success(response)
        } catch (t: Throwable) {
            // Branch order matters: SocketTimeoutException and UnknownHostException are both
            // IOException subclasses, so they must be tested before the IOException case or they
            // would be reported as IOError. Retrofit's HttpException is not an IOException and
            // gets its own case, which keeps the response status; a 404 reply, for example,
            // becomes HttpError with code 404.
            val error = when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> TimeOut(t)
                is UnknownHostException -> NoInternet(t)
                is IOException -> IOError(t)
                is HttpException -> HttpError(t, code = t.code())
                else -> Other(t)
            }
            RemoteResult.Error(error)
        }
    }

    /**
     * Follows the same pattern, returning the disclaimer status object from the api as is.
     */
    override suspend fun getAcceptedDisclaimer(): RemoteResult<AcceptDisclaimerResponse> {
        return try {
            val response = api.getAcceptedDisclaimer()
            RemoteResult.Success(response)
        } catch (t: Throwable) {
            val error = when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> TimeOut(t)
                is UnknownHostException -> NoInternet(t)
                is IOException -> IOError(t)
                is HttpException -> HttpError(t, code = t.code())
                else -> Other(t)
            }
            RemoteResult.Error(error)
        }
    }

    override suspend fun acceptDisclaimer(): RemoteResult<Unit> {
        return try {
            // Any value the api returns is discarded, so success here only means the call
            // completed without throwing.
            api.acceptDisclaimer()
            RemoteResult.Success(Unit)
        } catch (t: Throwable) {
            val error = when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> TimeOut(t)
                is UnknownHostException -> NoInternet(t)
                is IOException -> IOError(t)
                is HttpException -> HttpError(t, code = t.code())
                else -> Other(t)
            }
            RemoteResult.Error(error)
        }
    }

    override suspend fun generateCaptions(
        socialProfileId: String, topic: String
    ): RemoteResult<GeneratedCaptionListResponse> {
        return try {
            // Both arguments go to the api unchanged and are not checked here, so a blank or
            // invalid profile or topic shows up only as whatever error the api raises.
            val response = api.generateCaptions(socialProfileId, topic)
            RemoteResult.Success(response)
        } catch (t: Throwable) {
            val error = when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> TimeOut(t)
                is UnknownHostException -> NoInternet(t)
                is IOException -> IOError(t)
                is HttpException -> HttpError(t, code = t.code())
                else -> Other(t)
            }
            RemoteResult.Error(error)
        }
    }

    override suspend fun getGeneratedCaption(captionId: String): RemoteResult<GeneratedCaptionDataResponse> {
        return try {
            // The caption id is forwarded without validation, and the api's response object is the
            // payload.
            val response = api.getGeneratedCaption(captionId)
            RemoteResult.Success(response)
        } catch (t: Throwable) {
            val error = when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> TimeOut(t)
                is UnknownHostException -> NoInternet(t)
                is IOException -> IOError(t)
                is HttpException -> HttpError(t, code = t.code())
                else -> Other(t)
            }
            RemoteResult.Error(error)
        }
    }

    override suspend fun getRecentGeneratedCaptionsList(
        socialProfileId: String?
    ): RemoteResult<List<GeneratedCaptionRemote>> {
        return try {
            // A null socialProfileId is forwarded as null, and any handling of it is left to the
            // api.
            val response =
                api.getRecentGeneratedCaptionsList(socialProfileId)
            RemoteResult.Success(response)
        } catch (t: Throwable) {
            val error = when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> TimeOut(t)
                is UnknownHostException -> NoInternet(t)
                is IOException -> IOError(t)
                is HttpException -> HttpError(t, code = t.code())
                else -> Other(t)
            }
            RemoteResult.Error(error)
        }
    }

    override suspend fun updatesGeneratedCaptionReaction(
        captionId: String, captionRequest: CaptionRequest
    ): RemoteResult<GeneratedCaptionRemote> {
        return try {
            // Only the caption id and request body are sent, and the updated caption the api
            // returns becomes the success payload.
            val response = api.updatesGeneratedCaptionReaction(
                captionId, captionRequest
            )
            RemoteResult.Success(response)
        } catch (t: Throwable) {
            val error = when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> TimeOut(t)
                is UnknownHostException -> NoInternet(t)
                is IOException -> IOError(t)
                is HttpException -> HttpError(t, code = t.code())
                else -> Other(t)
            }
            RemoteResult.Error(error)
        }
    }

}
