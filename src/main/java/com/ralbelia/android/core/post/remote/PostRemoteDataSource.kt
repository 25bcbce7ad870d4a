/*
 * Defines the post operations the rest of the app calls, each returning a RemoteResult so that
 * network failures arrive as values rather than exceptions.
 */
package com.ralbelia.android.core.post.remote

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.post.remote.model.PostRequest
import com.ralbelia.android.core.post.remote.model.PostResponse

interface PostRemoteDataSource {
    suspend fun createPost(postRequest: PostRequest): RemoteResult<PostResponse>

    suspend fun getPost(postId: Long): RemoteResult<PostResponse>

    suspend fun editPost(postId: Long, postRequest: PostRequest): RemoteResult<PostResponse>

    /**
     * Carries Unit on success, since the delete returns no body.
     */
    suspend fun deletePost(postId: Long): RemoteResult<Unit>

    suspend fun deleteMedia(postMediaId: Long): RemoteResult<Unit>
}
