/*
 * Suspending Retrofit fetch of media items. Each filters entry becomes a query parameter, and
 * every label id repeats as label_ids[].
 */
package com.ralbelia.android.core.account.api

import com.ralbelia.android.core.account.model.ListMediaItemsResponse

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MediaLibraryApi {

    @GET("media_items")
    suspend fun getMedia(
        @QueryMap filters: Map<String, String>,
        @Query("label_ids[]") labelIds: List<Int>
    ): ListMediaItemsResponse
}
