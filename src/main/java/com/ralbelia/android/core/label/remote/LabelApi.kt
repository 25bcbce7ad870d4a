/*
 * Retrofit endpoints for labels: create one from a JSON body, list one group's labels a page at a
 * time, and delete one by id within its group.
 */
package com.ralbelia.android.core.label.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LabelApi {

    @POST("labels")
    suspend fun createLabel(
        @Body labelRequest: LabelRequest,

        ): LabelResponse

    /**
     * Retrofit leaves a null query value out of the URL, so a null cursor sends no cursor
     * parameter.
     */
    @GET("labels")
    suspend fun getLabels(
        @Query("group_id") groupId: Int,

        @Query("limit") limit: Int,

        @Query("cursor") cursor: String?,

        ): LabelResponseList

    /**
     * The group id goes in the query string, next to the label id in the path.
     */
    @DELETE("labels/{id}")
    suspend fun deleteLabel(
        @Path("id") labelId: Int,
        @Query("group_id") groupId: Int

    ): LabelResponse
}
