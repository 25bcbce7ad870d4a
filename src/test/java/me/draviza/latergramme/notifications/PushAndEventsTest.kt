package me.draviza.latergramme.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import me.draviza.latergramme.receivers.InactivityReceiver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/** A push reaching the app's messaging service, the push token, the inactivity reminder. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PushAndEventsTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start("""{"users":[{"email":"ana@shop.example","password":"secret-42","auth_token":"tok"}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /** The device as the program finds it at start (ANDROID_ID, granted permissions). */
    @Before
    fun device() {
        // The Person is built only for what its constructor sets on the device; the object itself
        // is thrown away.
        Person()
    }

    /** AppConfig's FirebaseApp lives in a static that outlives this test's Application. */
    @After
    fun leaveNoFirebaseApp() {
        com.google.firebase.FirebaseApp.clearInstancesForTest()
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read asks the shadowed NotificationManager again and sees
     * notifications posted since the last read.
     */
    private val shownNotifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun pushForAReadyPostShowsANotificationThatOpensTheMainScreenOnThatPost() {
        // create() runs the service's onCreate before the test uses it.
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        // A data message carrying "message" and a "gram" JSON with id 42. Exactly one notification
        // must follow.
        service.onMessageReceived(
            RemoteMessage.Builder("server@fcm.example").setMessageId("m-1")
                .addData("message", "Time to post").addData("gram", """{"id":42}""").build()
        )

        val shown = shownNotifications.single()
        // savedIntent is the Intent wrapped by the notification's PendingIntent. It lets the test
        // check the target and the extras without firing the intent.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals("me.draviza.latergramme.mvvm.account.ui.MainActivity", opens.component?.className)
        assertEquals(42, opens.getIntExtra("notification_post_id", -1))
        assertEquals("m-1", opens.getStringExtra("notification_message_id"))
    }

    @Test
    fun newPushTokenIsStoredForThisDeviceOnlyWhenSignedIn() {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // No auth token is stored yet, so the new token must not reach the devices table.
        service.onNewToken("push-1")
        assertTrue(server.table("devices").all().isEmpty())

        AppPreferences.getAuthTokenPreferences(app).authToken().set("tok")
        service.onNewToken("push-2")
        // Polls for up to ten seconds, because the upload is asynchronous. Idling the main looper
        // lets queued main-thread work run between checks.
        val end = System.currentTimeMillis() + 10_000
        while (server.table("devices").all().none { it.has("gcm_registration_id") } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        // single() also confirms that the earlier token, push-1, left no row.
        val device = server.table("devices").all().single()
        assertEquals("push-2", device.get("gcm_registration_id").asString)
    }

    @Test
    fun sixDaysAwayBringsTheReminderAndLessSchedulesTheNextCheck() {
        val prefs = AppPreferences.inActivityPreferences(app)
        // A last stop one minute ago is recent, so no notification shows but an alarm is set for a
        // later check.
        prefs.lastStop.set(System.currentTimeMillis() - 60_000)
        InactivityReceiver().onReceive(app, Intent())
        assertTrue(shownNotifications.isEmpty())
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)

        // Seven days back in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000. This is past the
        // six days in the test's name, so the reminder must show.
        prefs.lastStop.set(System.currentTimeMillis() - 7L * 24 * 3600 * 1000)
        InactivityReceiver().onReceive(app, Intent())
        val opens = shadowOf(shownNotifications.single().contentIntent).savedIntent
        assertEquals("me.draviza.latergramme.mvvm.account.ui.MainActivity", opens.component?.className)
        // Showing the reminder also sets the inActivity flag in the same preferences.
        assertEquals(true, prefs.inActivity.get())
    }
}
