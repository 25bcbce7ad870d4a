/*
 * Declares coroutine Retrofit calls to list posts in a time window and to replace one post by its
 * id.
 */
package com.ralbelia.android.core.network.legacy.network.services.api

import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.services.post.PostRequestParam

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostsApi {
    /**
     * The fixed query_type=time comes first. For example, getPostsDateRange("12", 1000) sends
     * social_profile_id=12, start_time=1000 and count=500, and leaves out the null end_time and
     * version_type.
     */
    @GET("grams?query_type=time")
    suspend fun getPostsDateRange(
        @Query("social_profile_id") socialProfileId: String,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long? = null,
        @Query("count") count: Int = 500,
        @Query("version_type") versionType: String? = null
    ): PostsResponseBody


    @PUT("grams/{id}")
    suspend fun editPost(
        @Path("id") id: String,
        @Body param: PostRequestParam
    ): PostItemResponse
}
