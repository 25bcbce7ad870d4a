/*
 * Retrofit endpoints for creating, reading, editing and deleting a post under the "grams" path.
 * Each call returns an RxJava Single that emits one parsed response or an error. Only create
 * returns a ComposeResponse. Ids here are path strings, while PostApiService takes Int ids.
 */
package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PostApi {
    @POST("grams")
    fun create(@Body param: PostRequestParam): Single<ComposeResponse>

    @GET("grams/{id}")
    fun get(@Path("id") postId: String): Single<PostItemResponse>

    @PUT("grams/{id}")
    fun edit(@Path("id") id: String, @Body param: PostRequestParam): Single<PostItemResponse>

    @DELETE("grams/{id}")
    fun delete(@Path("id") id: String): Single<PostItemResponse>
}
