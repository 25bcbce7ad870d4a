/*
 * Gives callers the Instagram media of a business account as an Observable, through the Graph API
 * interface held by the shared FacebookGraphClient. The API is looked up once, in the constructor,
 * so a non-null context is required before any call.
 */
package me.draviza.latergramme.network.services.api

import graph.FacebookGraphApi
import android.content.Context
import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody
import io.reactivex.rxjava3.core.Observable
import me.draviza.latergramme.network.services.clients.FacebookGraphClient

class FacebookGraphService(val context:Context?) {
    private var mProxyApi: FacebookGraphApi ?= null

    init {
        if (context != null) {
            mProxyApi = FacebookGraphClient.getInstance(context)?.api
        }
    }

    /**
     * Unwraps mProxyApi with !!, so a call throws NullPointerException when the service was built
     * with a null context.
     */
    private val apiInstance: FacebookGraphApi
        get() {
            return mProxyApi!!
        }

    /**
     * Passes both arguments through unchanged and sets no scheduler, so the caller chooses the
     * threads.
     */
    fun getInstagramMedia(businessAccountId: String, accessToken: String): Observable<BasicDisplayPreviewInstagramResponseBody> {
        return apiInstance.getInstagramMedia(businessAccountId, accessToken)
    }
}
