/*
 * Checks how `NotificationDispatcher` routes pushes, using a fallback handler that records every
 * message it is given and a real `SocialTokenNotificationHandler`. Each test builds a fresh
 * dispatcher, and JUnit makes a new instance for each test, so `fallbackCalls` starts empty every
 * time. What gets shown is read from Robolectric's shadow `NotificationManager`.
 */
package notifications.handlers

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import me.draviza.latergramme.notifications.NotificationFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDispatcherTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val factory = NotificationFactory(context)
    private val fallbackCalls = mutableListOf<RemoteMessage>()
    /**
     * Records each message it handles and reports it as handled.
     */
    private val fallback = object : NotificationHandler {
        override fun handleMessage(remotePayload: RemoteMessage, helper: NotificationFactory): Boolean {
            fallbackCalls += remotePayload
            return true
        }
        override fun <T> canHandle(item: T) = false
        override fun handleIntent(helper: NotificationFactory) = true
    }

    /**
     * Gives each test its own dispatcher, built with the fallback and the social-token handler;
     * tests add further handlers to the result.
     */
    private fun dispatcher() = NotificationDispatcher(fallback).apply { addHandler(SocialTokenNotificationHandler()) }

    @Test
    fun expiredTokenPushIsClaimedByItsHandlerAndShowsItsNotification() {
        val push = RemoteMessage.Builder("server@fcm.example")
            .addData("notification_type", "expired_facebook_token")
            .addData("social_profile_id", "7")
            .build()

        dispatcher().dispatch(push, factory)

        // The token handler claimed the push, so the fallback saw nothing and exactly one
        // notification was posted.
        assertTrue(fallbackCalls.isEmpty())
        val manager = context.getSystemService(NotificationManager::class.java)
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun eachLinkNotificationOpensItsOwnLink() {
        val links = listOf("https://shop.example/spring", "https://shop.example/summer")
        val dispatcher = dispatcher().apply { addHandler(LinkNotificationHandler()) }
        // Sends two pushes, each carrying only a `link_url`.
        links.forEach { dispatcher.dispatch(RemoteMessage.Builder("server@fcm.example").addData("link_url", it).build(), factory) }

        val manager = context.getSystemService(NotificationManager::class.java)
        // Each notification's content PendingIntent keeps the intent it was built from, and its
        // extra names the link that would open.
        val opened = shadowOf(manager).allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("notification_link_url") }
        // Sets ignore the order in which the notifications were posted.
        assertEquals(links.toSet(), opened.toSet())
    }

    @Test
    fun otherPushGoesToTheFallback() {
        // Differs from the first test's push only by having no `social_profile_id`, and the
        // fallback is expected to get it once, unchanged.
        val push = RemoteMessage.Builder("server@fcm.example").addData("notification_type", "expired_facebook_token").build()

        dispatcher().dispatch(push, factory)

        assertEquals(listOf(push), fallbackCalls)
    }

    @Test
    fun emptyPushReachesNoHandler() {
        dispatcher().dispatch(RemoteMessage.Builder("server@fcm.example").build(), factory)

        // Only the fallback is checked here; a push with no data must not reach it.
        assertTrue(fallbackCalls.isEmpty())
    }
}
