/*
 * Sends a fire-and-forget request that marks a post id as posted. The call runs asynchronously.
 * Transport failures are logged through ExceptionHelper. Every response is ignored, including HTTP
 * error statuses, which Retrofit also delivers to onResponse.
 */
package com.ralbelia.android.core.services

import com.ralbelia.android.core.api.MarkPostAPI
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarkPostService constructor(private val api: MarkPostAPI) {

    fun markAsPosted(id: Int) {
        api.markAsPosted(id).enqueue(object : Callback<PostItemResponse> {
            override fun onFailure(call: Call<PostItemResponse>?, t: Throwable?) {
                t?.run { ExceptionHelper.log(this) }
            }

            override fun onResponse(call: Call<PostItemResponse>?, response: Response<PostItemResponse>?) {}
        })
    }
}
