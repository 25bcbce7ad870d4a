/*
 * Declares suspend Retrofit calls to edit a single gram and to list grams of a social profile
 * within a time range. The responses are parsed into PostItemResponse and PostsResponseBody.
 */
package me.draviza.latergramme.network.services.api

import com.ralbelia.android.core.models.responses.PostsResponseBody
import me.draviza.latergramme.mvvm.services.post.PostRequestParam
import me.draviza.latergramme.network.responsemodels.PostItemResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostsApi {
    /**
     * The id is a String here. The body is serialized by the converter of the Retrofit instance
     * that builds this interface.
     */
    @PUT("grams/{id}")
    suspend fun editPost(
        @Path("id") id: String,
        @Body param: PostRequestParam
    ): PostItemResponse

    /**
     * query_type=time is fixed in the path. count defaults to 500, and Retrofit omits end_time and
     * version_type when they are null.
     */
    @GET("grams?query_type=time")
    suspend fun getPostsDateRange(
        @Query("social_profile_id") socialProfileId: String,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long? = null,
        @Query("count") count: Int = 500,
        @Query("version_type") versionType: String? = null,
    ): PostsResponseBody
}
