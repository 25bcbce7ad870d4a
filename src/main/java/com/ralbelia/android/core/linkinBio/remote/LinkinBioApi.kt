/*
 * Retrofit declarations for the post endpoints. Create and edit send a LinkinBioRequest body and
 * return a LinkinBioResponse, while both deletes return no body.
 */
package com.ralbelia.android.core.linkinBio.remote

import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioRequest
import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LinkinBioApi {

    @POST("linkinbio_posts")
    suspend fun createLinkinBio(@Body param: LinkinBioRequest): LinkinBioResponse

    @DELETE("linkinbio_posts/{id}")
    suspend fun deleteLinkinBioPostData(@Path("id") linkinBioPostDataId: Long)

    /**
     * Targets the link path rather than the post path, so the id here is a link id, not a post id.
     */
    @DELETE("linkinbio_post_links/{id}")
    suspend fun deleteLinkinBioPostDataLink(@Path("id") linkinBioPostDataLinkId: Long)

    /**
     * The id goes in the path and the full request is also sent as the body.
     */
    @PUT("linkinbio_posts/{id}")
    suspend fun editLinkinBio(@Path("id") linkinBioId: Long, @Body param: LinkinBioRequest): LinkinBioResponse
}
