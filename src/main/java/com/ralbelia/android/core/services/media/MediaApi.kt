/*
 * Declares the Retrofit endpoint that sends DELETE to media_items/{id} and emits the parsed
 * MediaItemResponse once as an RxJava Single.
 */
package com.ralbelia.android.core.services.media

import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Path

interface MediaApi {

    @DELETE(value = "media_items/{id}")
    fun delete(@Path("id") id: String): Single<MediaItemResponse>
}
