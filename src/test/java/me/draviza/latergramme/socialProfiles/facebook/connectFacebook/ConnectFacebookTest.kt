package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.socialProfiles.facebook.FacebookHost
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Connect a Facebook page from Social Sets: Facebook login (played by the
 * host), confirm the account, pick a page; the server then holds the page as a profile of the set,
 * and the main screen lists it once, with no new account fetch (the connect flow
 * does what the social-profile-added receiver would, so no event is sent).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ConnectFacebookTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer
        private lateinit var facebook: FacebookHost

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","display_name":"Shop","profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":1}]}"""
            )
            facebook = FacebookHost()
            facebook.answerUser(EMAIL)
            facebook.answer("u-1/accounts", """{"data":[{"id":"page-7","name":"Shop Page","access_token":"page-token-7"}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            facebook.stop()
        }
    }

    @Test
    fun connectsAFacebookPageToTheSocialSet() {
        val person = Person()
        val main = person.signInToMain(EMAIL, PASSWORD) as MainActivity
        main.selectTab(NavigationTab.AccountTab.ordinal)
        facebook.startSdk()
        person.settle()
        person.waitUntil(10_000, "the account") { (person.view<TextView>("number_of_social_profile_text_view")?.text ?: "") == "1 social profile" }
        // Renamed on the server only: a new account fetch would show the new name.
        server.table("social_profiles").all().single().addProperty("nickname", "shop_renamed")
        openConnectFacebook(person)
        logInToFacebook(person)
        person.tap("confirm_account_button")
        var select: View? = null
        person.waitUntil(10_000, "the page") { select = named(person.screen.window.decorView, "select_facebook_page_text_view").singleOrNull { it.isShown && it.width > 0 }; select != null }
        assertEquals("Shop Page", person.view<TextView>("facebook_page_name_text_view")!!.text.toString())
        select!!.performClick()

        person.waitForView("done_button")
        val page = server.table("social_profiles").all().single { it.get("profile_type").asString == "facebook" }
        assertEquals("page-7", page.get("uid").asString)
        assertEquals("page-token-7", page.get("token").asString)
        assertEquals(1L, page.get("group_id").asLong)
        person.tap("done_button")
        person.waitUntil(10_000, "the connect screen closed") { person.screen.isFinishing }
        person.settle()
        val profiles = main.mainActivityVm.socialProfiles.value!!
        assertEquals(2, profiles.size)
        assertEquals("shop", profiles[0].nickname)
        assertEquals("page-7", profiles[1].uid)
    }

    @Test
    fun backFromTheConfirmScreenStaysOnTheConnectScreen() {
        // A page another case connected is taken off the server, so the set offers Facebook again.
        server.table("social_profiles").rows.values.removeIf { it.get("profile_type").asString == "facebook" }
        val person = Person()
        (person.signInToMain(EMAIL, PASSWORD) as MainActivity).selectTab(NavigationTab.AccountTab.ordinal)
        facebook.startSdk()
        person.settle()
        openConnectFacebook(person)
        logInToFacebook(person)
        // Back from the confirm screen shows the connect screen, and stays there; from it the person can log in again.
        (person.screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        person.settle(1_000)
        assertEquals(listOf(true, null), listOf(person.view<View>("connect_facebook_button")?.isShown, person.view<View>("display_name_text_view")))
        logInToFacebook(person)
    }

    /** From the account tab, opens Social Sets and, on the set's row, connect Facebook. */
    private fun openConnectFacebook(person: Person) {
        person.tap("layout_linked_profiles")
        person.followTo("me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity")
        // The set has Instagram only: its row offers to connect Facebook.
        var connect: View? = null
        person.waitUntil(10_000, "the connect Facebook button") { connect = named(person.screen.window.decorView, "connect_button").firstOrNull(); connect != null }
        connect!!.performClick()
        person.followTo("me.draviza.latergramme.socialProfiles.facebook.connectFacebook.ConnectFacebookActivity")
    }

    /** Taps connect and logs in to Facebook (played by the host): the confirm screen shows the account. */
    private fun logInToFacebook(person: Person) {
        person.tap("connect_facebook_button")
        facebook.logIn(person.screen, "u-1")
        person.settle()
        person.waitUntil(10_000, "the Facebook account") { (person.view<TextView>("display_name_text_view")?.text ?: "") == "Ana Shop" }
    }

    private fun named(view: View, idName: String): List<View> = when {
        view.id == view.resources.getIdentifier(idName, "id", view.context.packageName) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { named(view.getChildAt(it), idName) }
        else -> emptyList()
    }
}
