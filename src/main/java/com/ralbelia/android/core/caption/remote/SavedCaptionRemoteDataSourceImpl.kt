/*
 * Implements the remote data source over SavedCaptionApi, and keeps no state beyond that injected
 * API. Each method makes one API call and wraps the returned body in RemoteResult.Success. Any
 * thrown error except cancellation is mapped to a RemoteResult.Error of a specific kind. All four
 * methods repeat the same catch block, so a change to the error mapping must be made in each of
 * them.
 */
package com.ralbelia.android.core.caption.remote

import com.ralbelia.android.core.caption.remote.model.SavedCaptionRequest
import com.ralbelia.android.core.caption.remote.model.SavedCaptionResponse
import com.ralbelia.android.core.caption.remote.model.SavedCaptionResponseList
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps each SavedCaptionApi call so that every Throwable other than cancellation, not only
 * network ones, becomes a RemoteResult.
 */
class SavedCaptionRemoteDataSourceImpl(
    private val savedCaptionApi: SavedCaptionApi
) : SavedCaptionRemoteDataSource {

    override suspend fun createSavedCaption(savedCaption: SavedCaptionRequest): RemoteResult<SavedCaptionResponse> {
        return try {
            val response = savedCaptionApi.createSavedCaption(savedCaption = savedCaption)
            // Reached only when the call returns normally, because Retrofit suspend calls throw
            // HttpException for non-2xx replies; a 404 therefore ends up as HttpError with code
            // 404.
            RemoteResult.Success(value = response)
        } catch (t : Throwable) {
            // Branch order matters here. SocketTimeoutException and UnknownHostException are both
            // IOExceptions, so they must be tested before the IOException branch; a timeout thus
            // becomes TimeOut, not IOError. Cancellation is rethrown so a cancelled coroutine
            // stops instead of being reported as Other.
            when(t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = t))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = t))
                is IOException -> RemoteResult.Error(IOError(throwable = t))
                is HttpException -> RemoteResult.Error(HttpError(throwable = t, code = t.code()))
                else -> RemoteResult.Error(Other(throwable = t))
            }
        }
    }

    override suspend fun getSavedCaptions(groupId: Int): RemoteResult<SavedCaptionResponseList> {
        return try {
            // Uses the same wrapping as create, so a failed list fetch yields an Error and never
            // an empty list.
            val response = savedCaptionApi.getSavedCaptions(groupId = groupId)
            RemoteResult.Success(value = response)
        } catch (t : Throwable) {
            when(t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = t))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = t))
                is IOException -> RemoteResult.Error(IOError(throwable = t))
                is HttpException -> RemoteResult.Error(HttpError(throwable = t, code = t.code()))
                else -> RemoteResult.Error(Other(throwable = t))
            }
        }
    }

    override suspend fun updateSavedCaption(savedCaption: SavedCaptionRequest): RemoteResult<SavedCaptionResponse> {
        return try {
            // The path id comes from the nested savedCaption inside the request, so the URL and
            // the body name the same record; for id 7 the request goes to saved_captions/7.
            val response = savedCaptionApi.updateSavedCaption(id = savedCaption.savedCaption.id, savedCaption = savedCaption)
            RemoteResult.Success(value = response)
        } catch (t : Throwable) {
            when(t) {
                is CancellationException -> throw t
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(throwable = t))
                is UnknownHostException -> RemoteResult.Error(NoInternet(throwable = t))
                is IOException -> RemoteResult.Error(IOError(throwable = t))
                is HttpException -> RemoteResult.Error(HttpError(throwable = t, code = t.code()))
                else -> RemoteResult.Error(Other(throwable = t))
            }
        }
    }

    override suspend fun deleteSavedCaption(captionId: Int): RemoteResult<SavedCaptionResponse> {
        return try {
            // Only the id is sent, and the server's reply body is still returned as the Success
            // value.
            val response = savedCaptionApi.deleteSavedCaption(id = captionId)
            RemoteResult.Success(value = response)
        } catch (t : Throwable) {
            // This is the same mapping as in the other three methods; keep all four in step when
            // adding an error kind.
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
