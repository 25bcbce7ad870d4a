/*
 * Follows a user with no social profiles from onboarding sign-in to the Instagram OAuth page and
 * on to the main screen. The test checks the URL the WebView loaded and that its Authorization
 * header names the user's email, then inserts profile 31 on the server and feeds the done redirect
 * to the WebView's client, as the OAuth pages would. The main screen must arrive with the
 * added-profile extras, and its schedule tab must list the new profile as its single tab.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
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
 * Connect Instagram during onboarding: a user with no profile signs in, is asked
 * to connect one, the API host's OAuth page opens, and its redirect leads on to the main screen.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ConnectInstagramOnBoardTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start("""{"users":[{"email":"noa@shop.example","password":"secret-42"}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theOAuthRedirectWithAProfileLeadsToTheMainScreen() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn("noa@shop.example", "secret-42")

        // The longer 20-second wait covers sign-in plus loading the onboarding step that asks for
        // a profile.
        person.waitForView("connect_instagram_button", 20_000)
        person.tap("connect_instagram_button")
        val web = person.waitForView("webview") as WebView
        val page = shadowOf(web)
        assertEquals("${server.url}/oauth/instagram_basic_display", page.lastLoadedUrl)
        // The email appears quoted inside the header value, so a plain substring check is used.
        assertTrue(page.lastAdditionalHttpHeaders["Authorization"]!!.contains("email=\"noa@shop.example\""))

        // The OAuth pages (served by the API host and Instagram, not the app) add the profile, then redirect.
        server.table("social_profiles").add(com.google.gson.JsonParser.parseString(
            """{"id":31,"uid":"uid-31","nickname":"noa_shop","profile_type":"instagram","group_id":1,"user_id":1}""").asJsonObject)
        // The redirect's new_social_profile_id=31 matches the row just added, so the main screen
        // can be given that id.
        page.webViewClient.shouldOverrideUrlLoading(web, "${server.url}/oauth/done?new_social_profile_id=31&nickname=noa_shop")
        person.settle()
        person.tap("done_button")

        val main = person.followTo(Person.MAIN)
        assertTrue(main.intent.getBooleanExtra("is_instagram_profile_added", false))
        assertEquals(31L, main.intent.getLongExtra("social_profile_id", 0))
        (main as MainActivity).selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val tabs = main.getScheduleTabFragment()!!.requireView().findViewById<TabLayout>(me.draviza.latergramme.R.id.tab_layout_social_profiles)
        person.waitUntil(10_000, "the new profile's page") { tabs.tabCount == 1 }
        // The tab label joins profile type and nickname with an underscore: "instagram" and
        // "noa_shop" give "instagram_noa_shop".
        assertEquals("instagram_noa_shop", tabs.getTabAt(0)!!.text.toString())
        // After the whole flow the server's devices table holds exactly one row.
        assertEquals(1, server.table("devices").all().size)
    }
}
