/*
 * Retrofit interface reading the token owner's media through the me edge, returning the same
 * response type as the business media call.
 */
package com.ralbelia.android.core.graphapi

import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface InstagramBasicDisplayApi {

    /**
     * Retrofit omits a query parameter whose value is null, so a null token is simply left out.
     */
    @GET("me/media?fields=id,timestamp,username,caption,media_type,media_url,thumbnail_url,permalink,children{id,username,timestamp,media_type,media_url,thumbnail_url,permalink}")
    fun getPreviewGramsSource(
            @Query("access_token") accessToken: String?,
            @Query("limit") limit: Int): Observable<BasicDisplayPreviewInstagramResponseBody>

}
