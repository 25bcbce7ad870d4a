/*
 * Network contract for fetching a profile's posts within a time range and version, and for sending
 * a post's new schedule. Both calls report through RemoteResult.
 */
package calendar

import com.ralbelia.android.core.api.errorresume.LaterNetworkException
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.services.post.PostRequestParam

interface RemoteDataSource {
    suspend fun fetchPosts(
        socialProfileId: Int,
        startTime: Long,
        endTime: Long,
        versionType: String
    ): RemoteResult<PostsResponseBody>

    suspend fun updatePostSchedule(
        postId: Int,
        postRequestParam: PostRequestParam
    ): RemoteResult<PostItemResponse>

    /**
     * Error extends RemoteResult<Nothing>, so thanks to out T it fits any RemoteResult<T>. It
     * carries a LaterNetworkException.
     */
    sealed class RemoteResult<out T> {
        data class Error(val exception: LaterNetworkException) : RemoteResult<Nothing>()
        data class Success<T>(val value: T) : RemoteResult<T>()
    }
}
