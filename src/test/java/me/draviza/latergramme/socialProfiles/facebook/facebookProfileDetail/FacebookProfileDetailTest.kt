/*
 * Drives a signed-in person from Social Sets into the detail screen of a seeded Facebook page,
 * refreshes the page's token through a new Facebook login, then removes the page. The companion
 * seeds the server with one Instagram and one Facebook profile in group 1, the Facebook one
 * holding uid page-7 and "old-token", and starts one FacebookHost for the whole class. Every
 * outcome is checked on the server's social_profiles table through facebookPage, which each wait
 * polls, because the app's updates land asynchronously.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.socialProfiles.facebook.FacebookHost
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.Person
import stubs.server.StandInServer

/**
 * Facebook page detail, from Social Sets: a new Facebook login (played by the
 * host) refreshes the page's token on the server; removing the page deletes it there.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class FacebookProfileDetailTest {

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
                   "social_profiles":[{"nickname":"shop","display_name":"Shop","profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":1},
                                      {"nickname":"shop_page","display_name":"Shop Page","uid":"page-7","token":"old-token","profile_type":"facebook","group_id":1,"user_id":1,"social_identity_id":1}]}"""
            )
            facebook = FacebookHost()
            facebook.answerUser(EMAIL)
            // page-3 is listed first, so the wait for page-token-7 passes only if the refresh does
            // not just take the first page but the one whose id matches the stored uid page-7.
            facebook.answer("u-1/accounts", """{"data":[{"id":"page-3","name":"Other Page","access_token":"page-token-3"},
                {"id":"page-7","name":"Shop Page","access_token":"page-token-7"}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            facebook.stop()
        }
    }

    /**
     * singleOrNull gives null both when no Facebook row is left and when more than one matches, so
     * the removal wait holds only once the last Facebook row is gone.
     */
    private fun facebookPage() = server.table("social_profiles").all().singleOrNull { it.get("profile_type").asString == "facebook" }

    @Test
    fun refreshesThePageTokenAndRemovesThePage() {
        val person = Person()
        (person.signInToMain(EMAIL, PASSWORD) as MainActivity).selectTab(NavigationTab.AccountTab.ordinal)
        facebook.startSdk()
        person.settle()
        // Both seeded rows must have loaded into the account before Social Sets can list the page.
        person.waitUntil(10_000, "the account") { (person.view<TextView>("number_of_social_profile_text_view")?.text ?: "") == "2 social profiles" }
        person.tap("layout_linked_profiles")
        person.followTo("me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity")
        var row: View? = null
        person.waitUntil(10_000, "the page in its set") { row = find(person.screen.window.decorView, "Shop Page"); row != null }
        var clickable: View = row!!
        // The matched TextView is the page's name, not the row; this climbs parents until it
        // reaches a view with a click listener and clicks that.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        person.followTo("me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailActivity")

        person.tap("refresh_button_image_view")
        // The refresh button opens the SDK's login screen; the host answers it with a token for
        // u-1 that grants every permission requested.
        facebook.logIn(person.screen, "u-1")
        person.settle()
        person.waitUntil(10_000, "the Facebook account") { (person.view<TextView>("display_name_text_view")?.text ?: "") == "Ana Shop" }
        person.tap("confirm_account_button")
        person.waitUntil(10_000, "the page's new token") { facebookPage()?.get("token")?.asString == "page-token-7" }

        // Back leaves the confirm screen for the page's detail, where the remove control lives.
        person.screen.onBackPressed()
        person.settle()
        // Removing asks first: the positive button of the latest AlertDialog confirms it.
        person.tap("remove_profile_container")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        person.waitUntil(10_000, "the page removed") { facebookPage() == null }
        person.waitUntil(10_000, "the detail closed") { person.screen.isFinishing }
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text; views that
     * are not shown are skipped.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
