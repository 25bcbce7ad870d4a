/*
 * Calls MediaApi to update a media item and turns the outcome into a RemoteResult. A returned
 * response becomes Success. A thrown error becomes Error carrying a category picked from the
 * exception type, and coroutine cancellation is passed through untouched.
 */
package com.ralbelia.android.core.media.remote

import com.ralbelia.android.core.media.remote.model.MediaAltTextRequest
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class MediaRemoteDataSourceImpl(private val api: MediaApi) : MediaRemoteDataSource {
    override suspend fun updateMediaItem(mediaId: Long, params: MediaAltTextRequest): RemoteResult<MediaItemResponse> {
        return try {
            val response = api.updateMediaItem(mediaId, params)
            RemoteResult.Success(response)
        } catch (t: Throwable) {
            // Order matters: SocketTimeoutException and UnknownHostException both extend
            // IOException, so they must be tested before the IOException branch or they would be
            // reported as IOError. Rethrowing CancellationException keeps coroutine cancellation
            // working instead of turning it into an Error.
            when (t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(t))
                is UnknownHostException -> RemoteResult.Error(NoInternet(t))
                is IOException -> RemoteResult.Error(IOError(t))
                is HttpException -> RemoteResult.Error(HttpError(t, code = t.code()))
                else -> RemoteResult.Error(Other(t))
            }
        }
    }
}
