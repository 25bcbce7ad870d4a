/*
 * Declares Rx-returning Retrofit calls routed through proxy paths. Instagram recent media comes
 * back as an Observable, while Pinterest board lists and single boards come back as Singles.
 * ProxyRequestManager wraps the two Pinterest calls and adds scheduling.
 */
package me.draviza.latergramme.network.services.api

import com.ralbelia.android.core.models.responses.PreviewInstagramResponseBody
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.ralbelia.android.core.services.pinterest.BoardItemResponse
import com.ralbelia.android.core.services.pinterest.BoardResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProxyApi {

    /**
     * The access token here is non-null. The Pinterest calls below accept null, and Retrofit then
     * drops their token parameter.
     */
    @GET("secure-proxy/instagram/users/self/media/recent")
    fun getPreviewGramsSource(
        @Query("access_token") accessToken: String): Observable<PreviewInstagramResponseBody>

    @GET("proxy/pinterest/users/me/boards")
    fun getPinterestBoards(
        @Query("access_token") accessToken: String?): Single<BoardResponse>

    @GET("proxy/pinterest/boards/{board_id}")
    fun getPinterestBoard(
        @Path(BOARD_ID) id: String,
        @Query("access_token") accessToken: String?): Single<BoardItemResponse>

    companion object {
        private const val BOARD_ID = "board_id"
    }

}
