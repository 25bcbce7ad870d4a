/*
 * Walks the linked-profiles flow after sign-in. From the account tab it opens the social sets
 * screen and checks its toolbar and help sheet. The seeded Instagram profile's row then opens its
 * detail screen. On that screen, refresh must set updated_time on the server row. Removal,
 * confirmed in an alert, must delete the row and close the screen. socialSets handles the
 * navigation, and find searches the view tree by text.
 */
package me.draviza.latergramme.socialProfiles

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.Person
import stubs.server.StandInServer

/**
 * Social sets and profile details, from the account tab after signing in: the set lists
 * the profile by its display name; its detail refreshes and removes it on the server. Its toolbar
 * shows Back and Help, and Help opens the info sheet.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SocialProfilesTest {

    companion object {
        /**
         * The seed JSON and the sign-in both use these constants, so they always match.
         */
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","display_name":"Shop","created_time":1700000000,"profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":1}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Signs in, switches to the account tab and taps linked profiles. followTo names the activity
     * expected to open next, and the Person is returned on that screen.
     */
    private fun socialSets(): Person {
        val person = Person()
        (person.signInToMain(EMAIL, PASSWORD) as MainActivity).selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()
        person.tap("layout_linked_profiles")
        person.followTo("me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity")
        return person
    }

    @Test
    fun refreshesAndRemovesAnInstagramProfileFromItsDetail() {
        val person = socialSets()
        // The set's toolbar shows its title, Back and Help; Help opens the info sheet.
        val toolbar = person.view<androidx.appcompat.widget.Toolbar>("toolbar")!!
        // The title is compared literally, so the assertion depends on the default locale's
        // string.
        assertEquals("Linked profiles", toolbar.title?.toString())
        assertNotNull(toolbar.navigationIcon)
        person.tap("action_help")
        // The sheet is found by its fragment tag. It is dismissed before the row is looked up, so
        // the set's list is in front.
        val sheet = (person.screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("CyviNiaInfoBottomSheetFragment") as androidx.fragment.app.DialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        sheet.dismiss()
        person.snapshot("social-sets")
        var row: View? = null
        // The row is searched for from the window's decor view, by the display name "Shop" rather
        // than the nickname "shop".
        person.waitUntil(10_000, "the profile in its set") { row = find(person.screen.window.decorView, "Shop"); row != null }
        var clickable: View = row!!
        // The matching text view need not be clickable itself, so the loop climbs to the first
        // clickable ancestor.
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        person.followTo("me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailActivity")

        person.tap("refresh_button_image_view")
        // The seed has no updated_time, so a non-null value shows the refresh reached the server.
        person.waitUntil(10_000, "the profile refreshed") { server.table("social_profiles").all().single().get("updated_time") != null }

        person.tap("remove_profile_container")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Clicking the positive button confirms the removal. The wait then checks that the server
        // row is gone.
        person.waitUntil(10_000, "the profile removed") { server.table("social_profiles").all().isEmpty() }
        person.waitUntil(10_000, "the detail closed") { person.screen.isFinishing }
    }

    /**
     * A depth-first search that returns the first shown TextView whose text equals the given
     * string exactly. Hidden views and partial matches are skipped, and null means no match.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
