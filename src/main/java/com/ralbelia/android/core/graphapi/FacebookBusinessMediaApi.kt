/*
 * Retrofit interface that fetches an Instagram business account's media through the versioned
 * Graph API path.
 */
package com.ralbelia.android.core.graphapi

import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FacebookBusinessMediaApi {

    /**
     * The fields list requests carousel children inline, so one call returns each album's items
     * with their own URLs and permalinks.
     */
    @GET("v10.0/{business_account_id}/media?fields=id,timestamp,username,caption,media_product_type,media_type,media_url,thumbnail_url,permalink,children{id,username,timestamp,media_type,media_url,thumbnail_url,permalink}")
    fun getInstagramMedia(@Path("business_account_id") businessAccountId : String,
                          @Query("access_token") accessToken: String): Observable<BasicDisplayPreviewInstagramResponseBody>

}
