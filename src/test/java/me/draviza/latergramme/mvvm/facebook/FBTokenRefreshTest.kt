/*
 * Walks the expired-Facebook-token flow for three seeded business Instagram profiles: shop and bar
 * without a business token, and cafe with one. openExpiredTokenNotification signs in, feeds a push
 * straight into the messaging service, and checks the single notification it posts. It then starts
 * the main screen with that notification's intent and ends on the launcher. From there, a login
 * played by FacebookHost either stores a new token on the server, finds no refresh needed, or
 * reports a declined permission. The server and the host start once for the class and stop
 * together after it.
 */
package me.draviza.latergramme.mvvm.facebook

import android.app.NotificationManager
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.notifications.AppFirebaseMessagingService
import me.draviza.latergramme.socialProfiles.facebook.FacebookHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * The expired-Facebook-token flow: the server's push names the
 * profile, its notification opens the main screen, which opens the launcher; the tutorial leads to
 * a new Facebook login (played by the host) whose token the server then holds.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class FBTokenRefreshTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private const val LAUNCHER = "me.draviza.latergramme.mvvm.facebook.launcher.view.FBTokenRefreshLauncherActivity"
        private lateinit var server: StandInServer
        private lateinit var facebook: FacebookHost

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Shop's and Bar's business tokens are gone; Cafe's still works.
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[
                     {"nickname":"shop","display_name":"Shop","display_nickname":"Shop","created_time":1700000000,"uid":"ig-9","is_business":true,"business_account_id":"ib-9",
                      "additional_permission_scope":["instagram_content_publish"],"profile_type":"instagram","group_id":1,"user_id":1},
                     {"nickname":"cafe","display_name":"Cafe","display_nickname":"Cafe","created_time":1700000000,"uid":"ig-8","is_business":true,"business_account_id":"ib-8","business_account_token":"old-token",
                      "additional_permission_scope":["instagram_content_publish"],"profile_type":"instagram","group_id":1,"user_id":1},
                     {"nickname":"bar","display_name":"Bar","display_nickname":"Bar","created_time":1700000000,"uid":"ig-7","is_business":true,"business_account_id":"ib-7",
                      "additional_permission_scope":["instagram_content_publish"],"profile_type":"instagram","group_id":1,"user_id":1}]}"""
            )
            facebook = FacebookHost()
            // The host is set up to answer for the test account's email.
            facebook.answerUser(EMAIL)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            facebook.stop()
        }
    }

    /** The server's expired-token push for [profileId] reaches the app; the person taps its notification. */
    private fun Person.openExpiredTokenNotification(profileId: Long) {
        signInToMain(EMAIL, PASSWORD)
        // Robolectric builds and creates the service, which is then handed the push directly; its
        // data names the type, the profile id and the message text.
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("server@fcm.example").setMessageId("m-$profileId")
                .addData("notification_type", "expired_facebook_token").addData("social_profile_id", "$profileId")
                .addData("message", "Reconnect your profile").build()
        )
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() needs exactly one notification posted in this test.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Reconnect your profile", shadowOf(notification).contentText)
        // Robolectric does not start activities from a PendingIntent, so the main screen is built
        // from the intent the notification holds.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        followTo(LAUNCHER)
    }

    @Test
    fun theNotificationLeadsToANewFacebookLoginWhoseTokenTheServerHolds() {
        val person = Person()
        // The host's SDK is started only in the tests that reach a Facebook login.
        facebook.startSdk()
        // Profile 1 is shop, whose token is missing.
        person.openExpiredTokenNotification(1)
        person.followTo("me.draviza.latergramme.mvvm.facebook.tutorial.ui.TokenRefreshTutorialActivity")
        person.tap("button_next")
        person.tap("button_refresh")
        person.followTo("me.draviza.latergramme.mvvm.facebook.refresh.view.FBTokenRefreshActivity")
        // The host plays a login for user u-1 on the current screen.
        facebook.logIn(person.screen, "u-1")

        person.waitUntil(10_000, "the connected message") { person.view<TextView>("textview_body")?.text == "Shop is connected again." }
        // Profile 1 now holds the token from the host's login, while cafe's old token is
        // untouched.
        assertEquals("user-token", server.table("social_profiles")[1L]!!.get("business_account_token").asString)
        assertEquals("old-token", server.table("social_profiles")[2L]!!.get("business_account_token").asString)
        person.tap("button_done")
        person.waitUntil(10_000, "the refresh closed") { person.screen.isFinishing }
    }

    /** A profile whose token still works needs no refresh: the launcher says so and goes back. */
    @Test
    fun aProfileStillConnectedIsNotRefreshed() {
        val person = Person()
        // Profile 2 is cafe, whose token still works, so no login is needed.
        person.openExpiredTokenNotification(2)
        person.waitUntil(10_000, "the no-need message") { person.view<TextView>("textview_body")?.text == "Cafe is already connected." }
        person.tap("button_done")
        person.waitUntil(10_000, "the launcher closed") { person.screen.isFinishing }
        assertEquals("old-token", server.table("social_profiles")[2L]!!.get("business_account_token").asString)
    }

    /** Declining a permission the refresh asks for shows it as missing, and the server holds no new token. */
    @Test
    fun aDeclinedPermissionIsShownAsMissing() {
        val person = Person()
        facebook.startSdk()
        person.openExpiredTokenNotification(3)
        person.followTo("me.draviza.latergramme.mvvm.facebook.tutorial.ui.TokenRefreshTutorialActivity")
        person.tap("button_next")
        person.tap("button_refresh")
        person.followTo("me.draviza.latergramme.mvvm.facebook.refresh.view.FBTokenRefreshActivity")
        // The login declines the publishing scope the refresh asks for.
        facebook.logIn(person.screen, "u-1", declined = setOf("instagram_content_publish"))

        person.waitUntil(10_000, "the missing-permission message") {
            person.view<TextView>("textview_body")?.text == "Bar needs these permissions: instagram_content_publish"
        }
        // Gson's get returns null for a missing member, so bar must still have no token.
        assertEquals(null, server.table("social_profiles")[3L]!!.get("business_account_token"))
    }
}
