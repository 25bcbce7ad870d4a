/*
 * Gives callers two suspend calls, one reading posts for a profile over a start and end time and
 * one editing a post, so they can branch on a result value instead of catching exceptions from
 * PostsApi.
 */
package calendar

import com.ralbelia.android.core.api.errorresume.toLaterNetworkException
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.network.legacy.network.services.api.PostsApi
import com.ralbelia.android.core.services.post.PostRequestParam
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps PostsApi so every call returns RemoteResult: Success with the response body, or Error
 * holding the caught throwable converted by toLaterNetworkException.
 */
class ApiPostsRemoteDataSource(
    private val api: PostsApi
) : RemoteDataSource {
    override suspend fun fetchPosts(
        socialProfileId: Int,
        startTime: Long,
        endTime: Long,
        versionType: String
    ): RemoteDataSource.RemoteResult<PostsResponseBody> {
        // The integer profile id is sent as a string, and versionType is passed by name so it
        // reaches that parameter of getPostsDateRange whatever its position.
        return try {
            RemoteDataSource.RemoteResult.Success(
                api.getPostsDateRange(
                    socialProfileId.toString(),
                    startTime,
                    endTime,
                    versionType = versionType
                )
            )
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown before the catch-all so a cancelled coroutine stops instead
            // of being turned into an Error result.
            throw throwable
        } catch (throwable: Throwable) {
            RemoteDataSource.RemoteResult.Error(throwable.toLaterNetworkException())
        }
    }

    /**
     * Same pattern as fetchPosts; the post id is sent as a string and the edited post's response
     * is wrapped on success.
     */
    override suspend fun updatePostSchedule(postId: Int, postRequestParam: PostRequestParam): RemoteDataSource.RemoteResult<PostItemResponse> {
        return try {
            RemoteDataSource.RemoteResult.Success(api.editPost(postId.toString(), postRequestParam))
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            RemoteDataSource.RemoteResult.Error(throwable.toLaterNetworkException())
        }
    }
}
