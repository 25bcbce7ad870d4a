/*
 * Gives callers recent Instagram media as an Observable, through the API held by the shared
 * InstagramGraphClient. The API is looked up once, at construction, and is available only when the
 * context was non-null.
 */
package me.draviza.latergramme.network.services.api

import graph.InstagramGraphApi
import android.content.Context
import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody
import io.reactivex.rxjava3.core.Observable
import me.draviza.latergramme.network.services.clients.InstagramGraphClient

class InstagramGraphService(val context:Context?) {
    private var mProxyApi: InstagramGraphApi ?= null

    init {
        if (context != null) {
            mProxyApi = InstagramGraphClient.getInstance(context)?.api
        }
    }

    private val apiInstance: InstagramGraphApi
        get() {
            // Throws NullPointerException if construction got a null context.
            return mProxyApi!!
        }

    fun getPreviewGramsSource(accessToken: String?): Observable<BasicDisplayPreviewInstagramResponseBody> {
        // The token may be null and is forwarded as is, together with the fixed value 60.
        return apiInstance.getRecentMedia(accessToken,60)
    }

}
