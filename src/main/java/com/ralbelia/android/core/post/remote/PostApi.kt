/*
 * Declares the Retrofit endpoints for posts: create under grams, fetch, update and delete one post
 * by id under grams/{id}, and delete a single media item under post_media_items/{id}.
 */
package com.ralbelia.android.core.post.remote

import com.ralbelia.android.core.post.remote.model.PostRequest
import com.ralbelia.android.core.post.remote.model.PostResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PostApi {

    @POST("grams")
    suspend fun createPost(@Body param: PostRequest): PostResponse

    @GET("grams/{id}")
    suspend fun getPost(@Path("id") postId: Long): PostResponse

    @PUT("grams/{id}")
    suspend fun edit(@Path("id") postId: Long, @Body param: PostRequest): PostResponse

    /**
     * Returns Unit, so a successful delete has no body to read and only a failure surfaces, as a
     * thrown exception.
     */
    @DELETE("grams/{id}")
    suspend fun delete(@Path("id") postId: Long)

    @DELETE("post_media_items/{id}")
    suspend fun deletePostMediaItem(@Path("id") postMediaId: Long)

}
