/*
 * Declares Retrofit suspend endpoints that list, create, update and delete saved captions, sending
 * and receiving wrapper objects for each call that has a body.
 */
package me.draviza.latergramme.network.services.api

import com.ralbelia.android.core.raws.savedcaptions.SavedCaption
import com.ralbelia.android.core.raws.savedcaptions.SavedCaptionListWrapper
import com.ralbelia.android.core.raws.savedcaptions.SavedCaptionWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedCaptionApi {
    /**
     * A null groupId leaves the group_id query parameter off the request.
     */
    @GET("saved_captions")
    suspend fun getSavedCaptions(
        @Query("group_id") groupId: Int? = null
    ): SavedCaptionListWrapper

    @POST("saved_captions")
    suspend fun createSavedCaption(
        @Body savedCaption: SavedCaptionWrapper
    ): SavedCaptionWrapper

    /**
     * The id fills the path segment, and the body carries the new values.
     */
    @PUT("saved_captions/{id}")
    suspend fun updateSavedCaption(
        @Path("id") id: Int,
        @Body savedCaption: SavedCaptionWrapper
    ): SavedCaptionWrapper

    /**
     * Delete returns a bare SavedCaption, not a wrapper.
     */
    @DELETE("saved_captions/{id}")
    suspend fun deleteSavedCaption(@Path("id") id: Int): SavedCaption
}
