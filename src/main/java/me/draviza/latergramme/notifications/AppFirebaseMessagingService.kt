/*
 * Receives push messages and token refreshes and hands each message to a chain of notification
 * handlers. onCreate builds the dispatcher with a default handler plus five specific ones, so it
 * must run before handleIntent or onMessageReceived. Messages are logged, tracked and dispatched
 * together with one shared NotificationFactory. New tokens are sent to the backend only when an
 * auth token is stored.
 */
package me.draviza.latergramme.notifications

import android.content.Intent
import app.analytics.AnalyticsEventFactory
import com.google.firebase.messaging.RemoteMessage
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.legacy.network.requestmodels.FcmRequestParam
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import notifications.handlers.CaptionNotificationHandler
import notifications.handlers.DefaultNotificationHandler
import notifications.handlers.GramNotificationHandler
import notifications.handlers.LinkNotificationHandler
import notifications.handlers.NavigationNotificationHandler
import notifications.handlers.NotificationDispatcher
import notifications.handlers.SocialTokenNotificationHandler
import okhttp3.ResponseBody
import prefs.AppPreferences

@AndroidEntryPoint
class AppFirebaseMessagingService : Hilt_AppFirebaseMessagingService() {

    @Inject
    lateinit var analyticsFactory: AnalyticsEventFactory

    @Inject
    lateinit var accountInfoRepository: AccountInfoRepository

    /**
     * Built on first use, after the service context exists, and reused for every dispatch.
     */
    private val notificationFactory by lazy {
        NotificationFactory(this)
    }

    /**
     * Assigned in onCreate; reading it before then throws because the property is lateinit.
     */
    lateinit var handlers: NotificationDispatcher

    private fun registerToken(token: String) {
        // Without a stored auth token the new push token is dropped, not kept for later.
        if (AppPreferences.getAuthTokenPreferences(this).authToken().get() == null) return
        val api = V2ApiService(this)
        // The request runs asynchronously, and its result reaches only TokenRegisterCallback.
        api.registerNewToken(FcmRequestParam(token)).enqueue(TokenRegisterCallback())
    }


    override fun handleIntent(intent: Intent) {
        // The base handling runs only when the dispatcher returns true for this intent.
        if (handlers.dispatchIntent(intent, notificationFactory))
            super.handleIntent(intent)
    }

    override fun onCreate() {
        super.onCreate()
        // The default handler goes to the constructor, separately from the handlers added below.
        val dispatcher = NotificationDispatcher(DefaultNotificationHandler())

        dispatcher.addHandler(SocialTokenNotificationHandler())
        dispatcher.addHandler(GramNotificationHandler())
        dispatcher.addHandler(LinkNotificationHandler())
        dispatcher.addHandler(NavigationNotificationHandler())
        // This handler alone needs the injected repository, so it is built after super.onCreate,
        // where Hilt fills the injected fields.
        dispatcher.addHandler(CaptionNotificationHandler(accountInfoRepository, applicationContext))
        handlers = dispatcher
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        ExceptionHelper.logMessage("FCM onMessageReceived: $remoteMessage")
        // The analytics event is tracked before dispatch, with an empty string when messageId is null.
        // Only UnsupportedOperationException is caught here. Any other exception propagates.
        try {
            analyticsFactory.trackFirebaseNotificationReceived(remoteMessage.messageId ?: "").send()
            handlers.dispatch(remoteMessage, notificationFactory)
        }catch(ex: UnsupportedOperationException){
            ExceptionHelper.log(ex, "${remoteMessage.data}")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        ExceptionHelper.logMessage("FCM onNewToken")
        registerToken(token)
    }

    class TokenRegisterCallback : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
            ExceptionHelper.log(throwable)
        }

        /**
         * Any HTTP response, error codes included, is ignored; only transport failures reach
         * onFailure and get logged.
         */
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
        }
    }
}
