/*
 * Declares one coroutine Retrofit call that fetches the Pinterest boards for a social profile,
 * looked up by its numeric id.
 */
package com.ralbelia.android.core.network.legacy.network.services.api

import com.ralbelia.android.core.raws.pinterest.GetPinterestBoardsResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface PinterestApi {
    @GET("social_profiles/{id}/boards")
    suspend fun getPinterestBoards(@Path("id") id: Int): GetPinterestBoardsResponse
}
