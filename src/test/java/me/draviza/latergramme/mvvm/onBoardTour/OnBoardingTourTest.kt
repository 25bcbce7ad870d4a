/*
 * Two tests of the onboarding tour that share one server. The first takes a new account through
 * onboarding with onboardToMain, expects the tour screen and taps its start button. It then checks
 * that user 1 has exactly one gettingStarted task and that the screen finishes with RESULT_OK and
 * an onboarding_tour_started extra set to true. The second signs in the account whose seed already
 * holds that task, and waits for the main view model to report the tour in progress.
 */
package me.draviza.latergramme.mvvm.onBoardTour

import android.webkit.WebView
import android.widget.TextView
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * The onboarding tour: a user who has just connected Instagram in onboarding is
 * offered the tour on the main screen, and starting it records the task on the server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class OnBoardingTourTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The seed gives user 2 (leo) a profile and the gettingStarted task; noa, user 1,
            // starts with neither, so onboarding asks noa to connect a profile.
            server = StandInServer.start(
                """{"users":[{"email":"noa@shop.example","password":"secret-42"},{"email":"leo@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"leo_shop","profile_type":"instagram","group_id":2,"user_id":2}],
                   "discovery_list_tasks":[{"user_id":2,"identifier":"mobile_onboarding.gettingStarted"}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Signs in, connects an Instagram profile as onboarding asks, and follows on to the main screen. */
    private fun Person.onboardToMain() {
        openApp()
        followTo(Person.ON_BOARD)
        signIn("noa@shop.example", "secret-42")
        tap("connect_instagram_button")
        val web = waitForView("webview") as WebView
        // The profile row with id 31 is added on the server before the callback URL names it, so
        // it already exists when the app is told of it.
        server.table("social_profiles").add(com.google.gson.JsonParser.parseString(
            """{"id":31,"uid":"uid-31","nickname":"noa_shop","profile_type":"instagram","group_id":1,"user_id":1}""").asJsonObject)
        // Calling shouldOverrideUrlLoading directly gives the web view client the callback URL,
        // with the new profile's id and nickname, without loading a page.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${server.url}/oauth/done?new_social_profile_id=31&nickname=noa_shop")
        settle()
        tap("done_button")
        followTo(Person.MAIN)
    }

    @Test
    fun aNewUserIsOfferedTheTourAndStartingItIsRecorded() {
        val person = Person()
        person.onboardToMain()

        val tour = person.followTo(OnBoardingTourActivity::class.java.name)
        // The offer says what the tour is.
        for (id in listOf(R.id.heading_text_view, R.id.description_text_view)) assertTrue(tour.findViewById<TextView>(id).text.isNotBlank())
        person.tap("get_started_button")
        // The wait passes on any matching row; the count below then checks that user 1 has exactly
        // one task, so a second task would fail it.
        person.waitUntil(10_000, "the started task") {
            server.table("discovery_list_tasks").all().any { it.get("user_id").asLong == 1L && it.get("identifier").asString == "mobile_onboarding.gettingStarted" }
        }
        person.waitUntil(5_000, "the tour to close") { person.screen.isFinishing }
        assertEquals(1, server.table("discovery_list_tasks").all().count { it.get("user_id").asLong == 1L })
        // person.screen is the tour here, so its result code and extra are the ones the tour set
        // on finishing.
        assertTrue(shadowOf(person.screen).resultCode == android.app.Activity.RESULT_OK)
        assertTrue(shadowOf(person.screen).resultIntent.getBooleanExtra("onboarding_tour_started", false))
    }

    @Test
    fun aTourStartedBeforeIsInProgressOnceSignedInAgain() {
        val person = Person()
        val main = person.signInToMain("leo@shop.example", "secret-42") as me.draviza.latergramme.mvvm.account.ui.MainActivity
        // leo's task is already on the server, so signing in alone must make the view model report
        // the tour in progress; the wait polls until it does.
        person.waitUntil(10_000, "the tour's tasks from the server") { main.mainActivityVm.isOnBoardingTourInProgress() }
    }
}
