/*
 * Wraps the shared Facebook Graph client so callers can fetch Instagram business media as an
 * RxJava Observable. The API handle is looked up once, when the service is built, and each call is
 * forwarded to it.
 */
package com.ralbelia.android.core.network.legacy.network.services.api

import android.content.Context

import com.ralbelia.android.core.graphapi.FacebookBusinessMediaApi
import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody
import com.ralbelia.android.core.network.legacy.network.services.clients.FacebookGraphClient

import io.reactivex.Observable

class FacebookGraphService(val context: Context?) {
    private var mProxyApi: FacebookBusinessMediaApi? = null

    init {
        if (context != null) {
            mProxyApi = FacebookGraphClient.getInstance(context)?.api
        }
    }

    /**
     * Throws NullPointerException on any call if the context was null or no client was returned.
     */
    private val apiInstance get() = mProxyApi!!

    fun getInstagramMedia(
        businessAccountId: String,
        accessToken: String
    ): Observable<BasicDisplayPreviewInstagramResponseBody> =
        apiInstance.getInstagramMedia(businessAccountId, accessToken)
}
