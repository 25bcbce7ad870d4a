/*
 * Declares the Retrofit endpoints for saved captions under the saved_captions path: create, list
 * by group, update by id and delete by id. Each is a suspend function returning the parsed body,
 * so any failure reaches the caller as a thrown exception.
 */
package com.ralbelia.android.core.caption.remote

import com.ralbelia.android.core.caption.remote.model.SavedCaptionRequest
import com.ralbelia.android.core.caption.remote.model.SavedCaptionResponse
import com.ralbelia.android.core.caption.remote.model.SavedCaptionResponseList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedCaptionApi {

    @POST("saved_captions")
    suspend fun createSavedCaption(
        @Body savedCaption: SavedCaptionRequest
    ) : SavedCaptionResponse

    /**
     * The group id goes in the query string, so for group 5 the request becomes
     * saved_captions?group_id=5.
     */
    @GET("saved_captions")
    suspend fun getSavedCaptions(
        @Query(value = "group_id") groupId : Int
    ) : SavedCaptionResponseList

    @PUT("saved_captions/{id}")
    suspend fun updateSavedCaption(
        @Path(value = "id") id : Int,
        @Body savedCaption: SavedCaptionRequest
    ) : SavedCaptionResponse

    @DELETE("saved_captions/{id}")
    suspend fun deleteSavedCaption(
        @Path(value = "id") id : Int
    ) : SavedCaptionResponse
}
