/*
 * Wraps each DraraVikApi call in a RemoteResult. The call runs inside try, and a normal return
 * becomes Success. A caught Throwable is sorted by class into TimeOut, NoInternet, IOError,
 * HttpError or Other. All four methods use the same mapping, and the class holds no state apart
 * from the injected API.
 */
package com.ralbelia.android.core.draravik.remote

import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.draravik.remote.model.TimeSlotRequestBody
import com.ralbelia.android.core.draravik.remote.model.TimeSlotsRemoteResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Turns every Throwable from DraraVikApi except CancellationException into a RemoteResult.Error
 * subtype; cancellation is rethrown so the calling coroutine stops.
 */
class DraraVikRemoteDataSourceImpl(
    private val draraVikApi: DraraVikApi
) : DraraVikRemoteDataSource {

    override suspend fun getTimeSlots(socialProfileId: Long): RemoteResult<TimeSlotsRemoteResponse> =
        try {
            // Retrofit throws HttpException here for a non-2xx status, because this endpoint
            // returns the decoded body rather than a Response.
            RemoteResult.Success(draraVikApi.getTimeSlots(socialProfileId))
        } catch (e: Throwable) {
            // Branch order matters: SocketTimeoutException and UnknownHostException are both
            // IOException subclasses, so they must be tested before the IOException branch or they
            // would be reported as IOError. For example, a failed DNS lookup yields NoInternet, a
            // read timeout gives TimeOut, and a 404 response gives an HttpError with code 404.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = e))
                is IOException -> RemoteResult.Error(IOError(throwable = e))
                is HttpException -> RemoteResult.Error(HttpError(throwable = e, code = e.code()))
                else -> RemoteResult.Error(Other(throwable = e))
            }
        }

    override suspend fun deleteTimeSlot(timeSlotId: Long): RemoteResult<Unit> =
        try {
            // The API returns a non-2xx status as a value; it is thrown so the mapping below
            // reports it as HttpError.
            draraVikApi.deleteTimeSlot(timeSlotId).let { if (!it.isSuccessful) throw HttpException(it) }
            // Reached only when the status was 2xx; the response body is discarded.
            RemoteResult.Success(Unit)
        } catch (e: Throwable) {
            // HttpError keeps the status code from the thrown exception, including the one built
            // above from the Response.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = e))
                is IOException -> RemoteResult.Error(IOError(throwable = e))
                is HttpException -> RemoteResult.Error(HttpError(throwable = e, code = e.code()))
                else -> RemoteResult.Error(Other(throwable = e))
            }
        }

    override suspend fun updateTimeSlot(
        timeSlotId: Long,
        timeSlotRequestBody: TimeSlotRequestBody
    ): RemoteResult<Unit> =
        try {
            // Returns Unit, so success is judged only by the call not throwing. Retrofit reports a
            // non-2xx status as HttpException, which lands in the HttpError branch.
            draraVikApi.updateTimeSlot(timeSlotId, timeSlotRequestBody)
            RemoteResult.Success(Unit)
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = e))
                is IOException -> RemoteResult.Error(IOError(throwable = e))
                is HttpException -> RemoteResult.Error(HttpError(throwable = e, code = e.code()))
                else -> RemoteResult.Error(Other(throwable = e))
            }
        }

    override suspend fun addTimeSlot(timeSlot: TimeSlotRequestBody): RemoteResult<Unit> =
        try {
            // Same success rule as updateTimeSlot: completing without an exception counts as
            // Success.
            draraVikApi.addTimeSlot(timeSlot)
            RemoteResult.Success(Unit)
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = e))
                is IOException -> RemoteResult.Error(IOError(throwable = e))
                is HttpException -> RemoteResult.Error(HttpError(throwable = e, code = e.code()))
                else -> RemoteResult.Error(Other(throwable = e))
            }
        }
}
