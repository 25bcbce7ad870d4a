/*
 * Covers rescheduling and deleting scheduled posts against a server seeded once from JSON with one
 * user, three profiles and two grams due about a day ahead. The first test opens the "spring sale"
 * post, sets a new time through the fragment's callback rather than the dialogs, and submits. It
 * then waits until the server row holds exactly that epoch second while its caption stays the
 * same. The second test opens "summer sale" from the schedule, checks the toolbar's title and menu
 * items, confirms deletion, and after going back checks that the schedule list no longer shows the
 * post. Each test touches a different gram, so their order does not matter.
 */
package me.draviza.latergramme.mvvm.telrotra

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import me.draviza.latergramme.R
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.FragmentActivity
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleListFragment
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.findText
import start.openScheduledPost
import stubs.server.StandInServer
import java.time.LocalDateTime
import java.time.ZoneId

/** Editing a scheduled post and deleting it: opened from the schedule's list, saved back to the server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class EditPostTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"tweets","profile_type":"twitter","group_id":1,"user_id":1},
                                      {"nickname":"news","profile_type":"twitter","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":2,"type":"TwitterPost","caption":"spring sale",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400}},
                            {"group_id":1,"user_id":1,"social_profile_id":3,"type":"TwitterPost","caption":"summer sale",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400 + 60}}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun movesAScheduledPostToAnotherTime() {
        val person = Person()
        person.openScheduledPost("ana@shop.example", "spring sale")
        assertEquals("tweets", person.view<TextView>("social_profile_name_text_view")?.text.toString())

        // `single()` requires exactly one composer fragment in the activity, or the test throws
        // here.
        val page = (person.screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TelroTraFragment>().single()
        val time = LocalDateTime.now().plusDays(2).withSecond(0).withNano(0)
        // Calling the callback directly skips the date and time dialogs that the draft test clicks
        // through.
        page.onDateTimeSelected(time, false)
        person.settle()
        person.tap("btn_submit")
        val seconds = time.atZone(ZoneId.systemDefault()).toEpochSecond()
        person.waitUntil(10_000, "the new time on the server") {
            // `spring()` throws if the row is missing or duplicated, so a failed save aborts the
            // wait instead of timing out quietly.
            synchronized(server) { spring().get("scheduled_time").asLong == seconds }
        }
        // Moving the post must not change its caption.
        assertEquals("spring sale", spring().get("caption").asString)
        person.waitUntil(10_000, "the composer to close") { person.screen.isFinishing }
    }

    /**
     * Looks up the one gram whose caption is "spring sale"; `single` throws on zero or several
     * matches.
     */
    private fun spring() = server.table("grams").all().single { it.get("caption").asString == "spring sale" }

    @Test
    fun deletesAScheduledPostFromTheComposer() {
        val person = Person()
        val schedule = person.openScheduledPost("ana@shop.example", "summer sale", profile = 2)
        // `!!` throws if the schedule screen has no current fragment. The list captured here is
        // checked again after the composer closes.
        val list = schedule.getCurrentFragment()!!.childFragmentManager.fragments.filterIsInstance<DefaultScheduleListFragment>().single()
        assertTrue(findText(list.requireView(), "summer sale") != null)
        val page = (person.screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TelroTraFragment>().single()
        val toolbar = page.requireView().findViewById<Toolbar>(R.id.toolbar)
        // The wait polls because the title is compared with the edit string only once the post has
        // loaded.
        person.waitUntil(10_000, "the toolbar's title") { toolbar.title?.toString() == page.getString(R.string.edit_scheduled_post) }
        assertTrue(toolbar.menu.findItem(R.id.action_delete_post).isVisible)
        assertTrue(toolbar.menu.findItem(R.id.action_copy_post).isVisible)
        person.snapshot("composer-scheduled-post")
        // Delete asks first; once confirmed the post leaves the server and the composer closes.
        toolbar.menu.performIdentifierAction(R.id.action_delete_post, 0)
        person.waitUntil(10_000, "the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        person.waitUntil(10_000, "the post gone from the server") {
            // `none` also holds on an empty table, so any row with this caption keeps the wait
            // going.
            synchronized(server) { server.table("grams").all().none { it.get("caption").asString == "summer sale" } }
        }
        person.waitUntil(10_000, "the composer to close") { page.requireActivity().isFinishing }
        // As on a device, the main screen, stopped under the composer, starts again as it closes: the list no longer shows the post.
        person.back()
        // The same list view is re-read after `back()`, polling until its rows are rebuilt without
        // the post.
        person.waitUntil(10_000, "the post gone from the list") { findText(list.requireView(), "summer sale") == null }
    }
}
