/*
 * Declares RxJava Retrofit calls that go through proxy paths. Recent Instagram media comes back as
 * an Observable, and one Pinterest board or a user's board list comes back as a Single. Each call
 * is authorised by an access_token query parameter.
 */
package com.ralbelia.android.core.network.legacy.network.services.api

import com.ralbelia.android.core.models.responses.PreviewInstagramResponseBody
import com.ralbelia.android.core.services.pinterest.BoardItemResponse
import com.ralbelia.android.core.services.pinterest.BoardResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProxyApi {
    @GET("secure-proxy/instagram/users/self/media/recent")
    fun getPreviewGramsSource(
        @Query("access_token") accessToken: String
    ): Observable<PreviewInstagramResponseBody>

    @GET("proxy/pinterest/boards/{board_id}")
    fun getPinterestBoard(
        @Path(BOARD_ID) id: String?,
        @Query("access_token") accessToken: String
    ): Single<BoardItemResponse>

    @GET("proxy/pinterest/users/me/boards")
    fun getPinterestBoards(@Query("access_token") accessToken: String): Single<BoardResponse>

    companion object {
        private const val BOARD_ID = "board_id"
    }
}
