/*
 * Calls the Retrofit API and turns every thrown failure except coroutine cancellation into a
 * RemoteResult.Error. The error's kind depends on the exception type, so callers get either a
 * success or a classified error.
 */
package com.ralbelia.android.core.segmentsIdentify.remote

import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal class SegmentIdentifyDataSourceImpl(val api: SegmentIdentifyApi) : SegmentIdentifyDataSource{

    override suspend fun getSegmentIdentify(): RemoteResult<SegmentIdentify> {
        return try {
            RemoteResult.Success(api.getSegmentIdentify())
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine still stops. Branch order matters:
            // SocketTimeoutException and UnknownHostException are IOException subclasses, so they
            // must be matched before the IOException branch, or they would be reported as IOError.
            when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = t))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = t))
                is IOException -> RemoteResult.Error(IOError(throwable = t))
                is HttpException -> RemoteResult.Error(HttpError(throwable = t, code = t.code()))
                else -> RemoteResult.Error(Other(throwable = t))
            }
        }
    }
}
