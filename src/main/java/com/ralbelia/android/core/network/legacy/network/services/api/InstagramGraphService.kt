/*
 * Wraps the shared Instagram Graph client and exposes its preview-media request as an RxJava
 * Observable. The API handle is resolved once, when the service is built.
 */
package com.ralbelia.android.core.network.legacy.network.services.api

import android.content.Context

import com.ralbelia.android.core.graphapi.InstagramBasicDisplayApi
import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody
import com.ralbelia.android.core.network.legacy.network.services.clients.InstagramGraphClient

import io.reactivex.Observable

class InstagramGraphService(val context: Context?) {
    private var mProxyApi: InstagramBasicDisplayApi? = null

    init {
        if (context != null) {
            mProxyApi = InstagramGraphClient.getInstance(context)?.api
        }
    }

    /**
     * Fails with NullPointerException on any call if the context was null.
     */
    private val apiInstance get() = mProxyApi!!

    fun getPreviewGramsSource(
        accessToken: String?
    ): Observable<BasicDisplayPreviewInstagramResponseBody> =
        apiInstance.getPreviewGramsSource(accessToken, 60)
}
