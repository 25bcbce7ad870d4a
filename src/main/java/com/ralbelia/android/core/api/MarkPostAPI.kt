/*
 * Retrofit endpoint that POSTs to grams/{id}/deliver, substituting the id, and returns a Call of
 * PostItemResponse.
 */
package com.ralbelia.android.core.api

import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface MarkPostAPI {
    @POST("grams/{id}/deliver")
    fun markAsPosted(@Path("id") id: Int): Call<PostItemResponse>
}
