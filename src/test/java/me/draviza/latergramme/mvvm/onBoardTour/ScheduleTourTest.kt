/*
 * Takes a new account through onboarding with its and_onboarding_intro experiment set to
 * variant_c, then checks the schedule tour that follows. Onboarding runs as in OnBoardingTourTest:
 * sign in, connect Instagram through the web view's callback, finish, reach the main screen. The
 * tour's heading is read at its first and fourth steps, and the last Next is clicked on the button
 * itself. The task must then reach the server, and a flag must be set in the tour's discovery_list
 * preferences.
 */
package me.draviza.latergramme.mvvm.onBoardTour

import android.webkit.WebView
import android.widget.TextView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.onBoardTour.variantC.ScheduleTourActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * The schedule tour: a new user whose account is outside the onboarding-intro control
 * group gets the four-step schedule tour after onboarding; its last step records the task on the server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ScheduleTourTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start("""{"users":[{"email":"ida@shop.example","password":"secret-42"}]}""")
            // The experiment is added to account row 1 after the server starts and before the app
            // opens, so the account already carries it at sign-in; the !! fails the setup if that
            // row is missing.
            server.table("accounts")[1]!!.add("experiments", com.google.gson.JsonParser.parseString("""{"and_onboarding_intro":"variant_c"}"""))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aNewUserOutsideTheControlGroupWalksTheScheduleTourAndItsEndIsRecorded() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn("ida@shop.example", "secret-42")
        person.tap("connect_instagram_button")
        val web = person.waitForView("webview") as WebView
        // The profile row is added before the callback URL names id 41, so it exists when the app
        // is told of it.
        server.table("social_profiles").add(com.google.gson.JsonParser.parseString(
            """{"id":41,"uid":"uid-41","nickname":"ida_shop","profile_type":"instagram","group_id":1,"user_id":1}""").asJsonObject)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${server.url}/oauth/done?new_social_profile_id=41&nickname=ida_shop")
        person.settle()
        person.tap("done_button")
        person.followTo(Person.MAIN)

        val tour = person.followTo(ScheduleTourActivity::class.java.name)
        val heading = person.waitForView("tv_heading") as TextView
        assertEquals(tour.getString(R.string.add_media_to_a_post), heading.text.toString())
        // Three taps move from the first step to the fourth and last, whose heading is the
        // thats_it string.
        repeat(3) { person.tap("btn_next") }
        assertEquals(tour.getString(R.string.thats_it), heading.text.toString())
        // The last Next finishes the tour, and a device destroys it at once: the task is recorded all the same.
        person.waitForView("btn_next").performClick()
        person.closeFinished()
        person.waitUntil(10_000, "the tour's task on the server") {
            server.table("discovery_list_tasks").all().any { it.get("user_id").asLong == 1L && it.get("identifier").asString == "and_onboarding.schedulePostCompleted" }
        }
        person.waitUntil(5_000, "the tour to close") { tour.isFinishing }
        // The file is discovery_list in private mode, read through the tour's own context.
        val tourPrefs = tour.getSharedPreferences("discovery_list", android.content.Context.MODE_PRIVATE)
        // The flag's default is false, so the wait passes only once the tour has stored it as
        // true.
        person.waitUntil(5_000, "the tour's task on the device") { tourPrefs.getBoolean("on_boarding_tour_schedule_info_card", false) }
    }
}
