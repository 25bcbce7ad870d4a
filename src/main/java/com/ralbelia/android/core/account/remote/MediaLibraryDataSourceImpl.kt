/*
 * Implements the media-library fetch over the API, passing the query map and label ids through
 * unchanged. A decoded response becomes Success, and thrown errors become a RemoteResult.Error.
 * Callers therefore never need a try block, but cancellation still propagates to them.
 */
package com.ralbelia.android.core.account.remote

import com.ralbelia.android.core.account.api.MediaLibraryApi
import com.ralbelia.android.core.account.model.ListMediaItemsResponse
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class MediaLibraryDataSourceImpl(private val mediaLibraryApi: MediaLibraryApi) :
    MediaLibraryDataSource {
    override suspend fun fetchMediaItems(
        map: Map<String, String>,
        labelIds: List<Int>
    ): RemoteResult<ListMediaItemsResponse> {
        return try {
            // The map entries and label list go to the API as given. An empty map or list is
            // forwarded as is and is not treated as an error here.
            val response = mediaLibraryApi.getMedia(map, labelIds)
            RemoteResult.Success(response)
        } catch (e: Throwable) {
            // Subclass cases come first. A timeout or unknown host would otherwise match
            // IOException. CancellationException is thrown again so structured concurrency can
            // cancel the caller. An HttpException records its status code, and any other throwable
            // becomes Other.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(
                    remoteError = TimeOut(
                        e
                    )
                )

                is UnknownHostException -> RemoteResult.Error(
                    remoteError = NoInternet(
                        e
                    )
                )

                is IOException -> RemoteResult.Error(
                    remoteError = IOError(
                        e
                    )
                )

                is HttpException -> RemoteResult.Error(
                    remoteError = HttpError(
                        e,
                        code = e.code()
                    )
                )

                else -> RemoteResult.Error(
                    remoteError = Other(
                        e
                    )
                )
            }
        }
    }
}
