/*
 * Wraps each Retrofit call so it returns RemoteResult.Success with the parsed body, or
 * RemoteResult.Error holding a typed network failure. Both methods use the same error mapping, so
 * a change to one branch usually belongs in the other as well.
 */
package com.ralbelia.android.core.hashTagSuggestions.remote

import com.ralbelia.android.core.hashTagSuggestions.remote.model.AutomaticallyHashtagSuggestionsRequest
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestionsResponse
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class HashtagSuggestionRemoteDataSourceImpl(
    private val api: HashTagSuggestionApi
) : HashtagSuggestionRemoteDataSource {

    /**
     * Every Throwable from the call except CancellationException is mapped to a RemoteResult.Error; cancellation is rethrown.
     */
    override suspend fun autoGetHashtag(request: AutomaticallyHashtagSuggestionsRequest): RemoteResult<HashtagSuggestionsResponse> {
        return try {
            // Anything thrown by this call, including while the response is parsed, goes to the
            // catch below rather than reaching the caller.
            val response = api.autoGetHashtagSuggestions(request)
            RemoteResult.Success(response)
        } catch (e: Throwable) {
            // Branch order matters: SocketTimeoutException and UnknownHostException are
            // IOException subclasses, so checking IOException first would fold them into IOError.
            // HttpException is not an IOException and keeps its status, so a 404 becomes HttpError
            // with code 404.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> return RemoteResult.Error(Other(e))
            }
        }
    }

    /**
     * Uses the same mapping as autoGetHashtag, including rethrowing CancellationException so
     * coroutine cancellation still reaches the caller.
     */
    override suspend fun getHashtags(query: String): RemoteResult<HashtagSuggestionsResponse> {
        return try {
            val response = api.getHashtagSuggestions(query)
            RemoteResult.Success(response)
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> return RemoteResult.Error(Other(e))
            }
        }
    }
}
