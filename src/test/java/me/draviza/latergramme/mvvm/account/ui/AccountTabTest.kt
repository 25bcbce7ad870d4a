/*
 * Exercises the account tab against a class-wide StandInServer seeded with two users, each owning
 * one profile in a separate group. The first test walks the whole start: it opens the app, passes
 * onboarding, signs in, and skips any started screens until the main one comes up. Holding the
 * server's lock keeps the server from answering while the email is read. The second test uses
 * accountTab() and then checks, on the server, that flipping the notification switch links this
 * device to the profile.
 */
package me.draviza.latergramme.mvvm.account.ui

import android.widget.TextView
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * The account tab and its settings, signed in from the program's start: what the tab
 * shows, and the push-notification switch of a profile on this device.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val LEAVER = "leo@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The second user's "old_shop" profile sits in group 2. The first user's tab should
            // therefore count only "shop".
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"},{"email":"$LEAVER","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"old_shop","profile_type":"instagram","group_id":2,"user_id":2}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Unlike the settings tests, this helper does not wait for data to load. Callers poll for what
     * they need.
     */
    private fun accountTab(email: String = EMAIL): Person {
        val person = Person()
        val main = person.signInToMain(email, PASSWORD) as MainActivity
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()
        return person
    }

    private fun Person.text(idName: String) = (waitForView(idName) as TextView).text.toString()

    @Test
    fun showsTheAccountEmailGroupProfilesAndVersion() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn(EMAIL, PASSWORD)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        person.waitUntil(20_000, "the main screen") {
            // Drops every queued start that is not the main screen and stops when MAIN is at the
            // head. For a queue [X, MAIN], X is discarded and MAIN is peeked, so the wait ends; an
            // empty queue keeps polling.
            while (started.peekNextStartedActivity()?.component?.className.let { it != null && it != Person.MAIN }) started.nextStartedActivity
            started.peekNextStartedActivity() != null
        }
        // The tab reads the email once, as its view is set up: the server answers nothing until
        // then, so the email is the one the sign-in gave.
        synchronized(server) {
            (person.followTo(Person.MAIN) as MainActivity).selectTab(NavigationTab.AccountTab.ordinal)
            person.settle()
            assertEquals(EMAIL, person.text("account_email_text_view"))
        }
        // This is read after the lock is released, so the server can now answer and the profile
        // count can load.
        person.waitUntil(10_000, "the profile count") { person.text("number_of_social_profile_text_view") == "1 social profile" }
        assertTrue(person.text("version_text_view").contains("6.18.1.0"))
    }

    @Test
    fun switchesOnPushNotificationsForAProfileOnThisDevice() {
        val person = accountTab()
        person.tap("layout_notifications")
        person.followTo("me.draviza.latergramme.activities.NotificationsActivity")
        val toggle = person.waitForView("switch_compat_notification") as android.widget.CompoundButton
        assertFalse(toggle.isChecked)
        // Marks the switch as pressed so that the click looks like one made by the person rather
        // than a programmatic change.
        toggle.isPressed = true
        toggle.performClick()
        person.waitUntil(10_000, "the device linked to the profile") {
            // Polls the first profile, "shop", until its device_ids array holds exactly one entry.
            // Until the field exists, the safe call yields null and the check fails.
            server.table("social_profiles").all().first().getAsJsonArray("device_ids")?.size() == 1
        }
    }
}
