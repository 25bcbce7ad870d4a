/*
 * Declares Retrofit coroutine endpoints for reading, creating, updating and deleting linkinbio
 * posts and for looking up records under grams. Each call suspends until the response body is
 * parsed into its wrapper type.
 */
package com.ralbelia.android.core.network.legacy.network.services.api

import com.ralbelia.android.core.raws.linkinbio.LinkinbioPost
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPostListWrapper
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPostWrapper
import com.ralbelia.android.core.raws.linkinbio.MediaIdWrapper
import com.ralbelia.android.core.raws.linkinbio.NullableLinkinbioPostWrapper

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LinkinbioApi {
    @GET("grams/{id}")
    suspend fun getMediaId(@Path("id") id: Int): MediaIdWrapper

    /**
     * A null minTime or maxTime leaves that query parameter out, so a call with only the profile
     * id sends no time bounds.
     */
    @GET("linkinbio_posts")
    suspend fun getLinkinbioPostsForInstagramProfile(
        @Query("instagram_profile_id") instagramProfileId: Int,
        @Query("min_time") minTime: Long? = null,
        @Query("max_time") maxTime: Long? = null,
    ): LinkinbioPostListWrapper

    @GET("linkinbio_posts/{id}")
    suspend fun getLinkinbioPost(@Path("id") id: Int): LinkinbioPostWrapper

    /**
     * Uses the same path as getMediaId, but the body is parsed into NullableLinkinbioPostWrapper.
     */
    @GET("grams/{id}")
    suspend fun getLinkinbioPostByPublishedPost(@Path("id") id: Int): NullableLinkinbioPostWrapper

    @POST("linkinbio_posts")
    suspend fun createLinkinbioPost(
        @Body linkinbioPost: LinkinbioPostWrapper
    ): LinkinbioPostWrapper

    /**
     * When a Kotlin caller leaves out id, the path takes linkinbioPost.id, so the post's own id
     * selects the resource.
     */
    @PUT("linkinbio_posts/{id}")
    suspend fun updateLinkinbioPost(
        @Body linkinbioPost: LinkinbioPost,
        @Path("id") id: Int = linkinbioPost.id
    ): LinkinbioPostWrapper

    @DELETE("linkinbio_posts/{id}")
    suspend fun deleteLinkinbioPost(@Path("id") id: Int): LinkinbioPostWrapper
}
