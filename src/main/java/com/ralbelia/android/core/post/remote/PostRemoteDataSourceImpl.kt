/*
 * Adapts PostApi to PostRemoteDataSource by running each request inside try/catch and wrapping the
 * outcome in RemoteResult. All five methods share one mapping: a returned value becomes Success,
 * coroutine cancellation is rethrown, and any other throwable becomes an Error whose type names
 * the kind of failure. The class keeps no state beyond the api reference.
 */
package com.ralbelia.android.core.post.remote

import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.post.remote.model.PostRequest
import com.ralbelia.android.core.post.remote.model.PostResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class PostRemoteDataSourceImpl(
    private val api: PostApi
) : PostRemoteDataSource {

    override suspend fun createPost(postRequest: PostRequest): RemoteResult<PostResponse> {
        // Catching Throwable rather than Exception means JVM Errors also end up as Other instead
        // of escaping to the caller.
        return try {
            val response = api.createPost(postRequest)
            RemoteResult.Success(response)
        } catch (e: Throwable) {
            // Branch order matters: SocketTimeoutException and UnknownHostException both extend
            // IOException, so placed after it they would be reported as IOError.
            // CancellationException comes first so that cancelling the calling coroutine still
            // stops it instead of producing an Error.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> RemoteResult.Error(Other(e))
            }
        }
    }

    override suspend fun getPost(postId: Long): RemoteResult<PostResponse> {
        return try {
            val response = api.getPost(postId)
            RemoteResult.Success(response)
        } catch (e: Throwable) {
            // HttpException is not an IOException and arises when the server answers with a
            // non-2xx status; a 404 reply, for example, becomes HttpError with code 404.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> RemoteResult.Error(Other(e))
            }
        }
    }

    /**
     * Sends the request body to grams/{id} with PUT and returns the server's response on Success.
     */
    override suspend fun editPost(
        postId: Long,
        postRequest: PostRequest
    ): RemoteResult<PostResponse> {
        return try {
            val response = api.edit(postId, postRequest)
            RemoteResult.Success(response)
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> RemoteResult.Error(Other(e))
            }
        }
    }

    override suspend fun deletePost(postId: Long): RemoteResult<Unit> {
        return try {
            // Success(Unit) is reached only if the delete call returns without throwing.
            api.delete(postId)
            RemoteResult.Success(Unit)
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> RemoteResult.Error(Other(e))
            }
        }
    }

    /**
     * Takes a media item's own id, not its post's id; the error mapping below matches the other
     * methods.
     */
    override suspend fun deleteMedia(postMediaId: Long): RemoteResult<Unit> {
        return try {
            api.deletePostMediaItem(postMediaId)
            RemoteResult.Success(Unit)
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                is IOException -> RemoteResult.Error(IOError(e))
                is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                else -> RemoteResult.Error(Other(e))
            }
        }
    }
}
