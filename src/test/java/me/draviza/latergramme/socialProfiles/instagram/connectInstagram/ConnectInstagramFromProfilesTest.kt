/*
 * Connects an Instagram profile to the second social set, which holds only a Facebook page. The
 * server seeds an Instagram profile in identity 1 and a Facebook page in identity 2, both in group
 * 1, and the account's included_social_sets is raised to 2 so both sets appear. The test checks
 * the OAuth URL carries that set's identity and group, then does what the OAuth pages would: adds
 * profile 31 on the server and hands the WebView's client the done redirect, which must lead to
 * profile 31's detail.
 */
package me.draviza.latergramme.socialProfiles.instagram.connectInstagram

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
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
 * Connect an Instagram profile from Social Sets: a set with a Facebook page only
 * offers it; the API host's OAuth page opens for that set and group, and its redirect leads to the
 * new profile's detail.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ConnectInstagramFromProfilesTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","display_name":"Shop","profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":1},
                                      {"nickname":"studio_page","display_name":"Studio Page","profile_type":"facebook","group_id":1,"user_id":1,"social_identity_id":2}]}"""
            )
            // With included_social_sets at 2 the account's plan covers both sets, so the second
            // set gets its own row and connect button.
            server.table("accounts").all().single().addProperty("included_social_sets", 2)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun connectsAnInstagramProfileToTheEmptySocialSet() {
        val person = Person()
        (person.signInToMain(EMAIL, PASSWORD) as MainActivity).selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()
        // The plan's sets are read from the account once it has loaded.
        person.waitUntil(10_000, "the account") { (person.view<TextView>("number_of_social_profile_text_view")?.text ?: "") == "2 social profiles" }
        person.tap("layout_linked_profiles")
        person.followTo("me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity")

        // The second set has a Facebook page only: its first row offers to connect Instagram.
        var connect: View? = null
        // Connect buttons are gathered in tree order; getOrNull(1) stays null until at least two
        // exist, so the wait also covers the sets loading.
        person.waitUntil(10_000, "the empty set's connect button") {
            connect = buttons(person.screen.window.decorView).getOrNull(1)
            connect != null
        }
        connect!!.performClick()
        person.followTo("me.draviza.latergramme.socialProfiles.instagram.connectInstagram.ConnectInstagramActivity")
        person.tap("connect_instagram_button")

        val web = person.waitForView("webview") as WebView
        // social_identity_id=2 and group_id=1 come from the seeded Facebook page's set.
        assertEquals("${server.url}/oauth/instagram_basic_display?social_identity_id=2&group_id=1", shadowOf(web).lastLoadedUrl)

        // The OAuth pages (the API host's and Instagram's) add the profile to the set, then redirect.
        server.table("social_profiles").add(com.google.gson.JsonParser.parseString(
            """{"id":31,"uid":"uid-31","nickname":"studio","display_name":"Studio","profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":2}""").asJsonObject)
        // Calling shouldOverrideUrlLoading directly stands in for the WebView following the
        // redirect; new_social_profile_id=31 matches the row added just above.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${server.url}/oauth/done?new_social_profile_id=31&nickname=studio")
        person.settle()
        person.tap("done_button")

        val detail = person.followTo("me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailActivity")
        // The default of 0 makes a missing extra fail the assertion rather than pass.
        assertEquals(31L, detail.intent.getLongExtra("social_profile_id", 0))
        // Unlike the other finders, this one does not check isShown and returns a Boolean used
        // straight as the wait condition.
        person.waitUntil(10_000, "the new profile's name") { find(detail.window.decorView, "Studio") }
    }

    /**
     * Collects every view whose id resolves from the name "connect_button", depth-first, one per
     * set row that offers a connection.
     */
    private fun buttons(view: View): List<View> = when {
        view.id == view.resources.getIdentifier("connect_button", "id", view.context.packageName) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { find(view.getChildAt(it), text) }
        else -> false
    }
}
