/*
 * Drives the signed-in app under Robolectric against a StandInServer seeded with one user, one
 * Twitter profile and one post scheduled a day ahead, and checks that local "post-status-changed"
 * broadcasts change what the open schedule list shows. openList signs in, switches to the schedule
 * tab and its list page, and waits for a caption. broadcast packs a Post and a status code into
 * one Bundle, sends it, then calls person.settle. Each test first changes the server's grams
 * table, then broadcasts, so the server and the broadcast agree. The server lives for the whole
 * class, so rows one test adds or removes are seen by the other.
 */
package me.draviza.latergramme.mvvm.calendar

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bundles.BundlePublishableParser
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.ralbelia.android.core.models.Post
import com.ralbelia.android.core.presentables.PublishableMetadata
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleListFragment
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.findText
import stubs.server.StandInServer

/** Live post status: edited, processed and deleted posts' broadcasts update the open schedule. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LiveStatusTest {

    companion object {
        /**
         * Shared by both tests; started once before them and stopped once after.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // scheduled_time is in seconds: currentTimeMillis / 1000 plus 86,400, one day ahead.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"tweets","profile_type":"twitter","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TwitterPost","caption":"spring sale",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400}}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own Person.
     */
    private val person = Person()

    /** Tells the app what its composer tells it when post [id] changes: a local broadcast. */
    private fun broadcast(status: String, caption: String, id: Int = 1, scheduledTime: Long = 0) {
        // Profile id 1 matches the seeded profile; scheduledTime defaults to 0 unless the caller
        // passes the post's real time.
        val post = Post.Builder(id).setProfileId(1).setScheduledTime(scheduledTime)
            .setMetadata(PublishableMetadata(false).apply { this.caption = caption }).create()
        // The same Bundle carries the status code and, through putPublishable, the post, and
        // becomes the intent's extras.
        val data = Bundle().apply { putString("status_code", status) }
        BundlePublishableParser(data).putPublishable(post)
        // The action string has to match what the app's receiver listens for, or nothing changes.
        LocalBroadcastManager.getInstance(person.screen).sendBroadcast(Intent("post-status-changed").putExtras(data))
        // Lets the receiver's work run before the caller's waits and asserts.
        person.settle()
    }

    /** Signs in and opens the profile's list once it shows [caption]; returns the main screen. */
    private fun openList(caption: String): MainActivity {
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        // The tab is chosen by the enum constant's ordinal.
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView()
        host.findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(1)!!.select()
        // Waits up to 10,000 ms for the seeded caption in the list page's views.
        person.waitUntil(10_000, "the scheduled post") { findText(host, caption) != null }
        return main
    }

    @Test
    fun editedAndDeletedPostsUpdateTheOpenSchedule() {
        val main = openList("spring sale")
        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView()

        // Row 1 is the seeded post; its caption changes on the server before the broadcast reports
        // the edit.
        server.table("grams")[1]!!.add("caption", JsonPrimitive("summer sale"))
        broadcast("post-edited", "summer sale")
        person.waitUntil(10_000, "the edited post") { findText(host, "summer sale") != null }
        val rescheduled = main.getString(R.string.post_rescheduled)
        // The message is looked for in the whole window, not only in the list's view.
        person.waitUntil(5_000, "the rescheduled message") { findText(main.window.decorView, rescheduled) != null }

        // Rows are keyed by Long, hence 1L.
        server.table("grams").rows.remove(1L)
        broadcast("post-deleted", "summer sale")
        person.waitUntil(10_000, "the deleted post gone") { findText(host, "summer sale") == null }
        // Holds only if the other test has already removed its own row, which it does at its end.
        assertEquals(0, server.table("grams").all().size)
    }

    @Test
    fun aProcessedPostIsReplacedInTheOpenList() {
        // The post observer reports a post whose processing ended, with its new caption: the list
        // shows it once, updated.
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        // The server assigns the new row its id, read back below for the broadcast.
        val gram = server.table("grams").add(JsonParser.parseString("""{"group_id":1,"user_id":1,"social_profile_id":1,
            "type":"TwitterPost","caption":"winter sale","scheduled_time":$tomorrow}""").asJsonObject)
        val main = openList("winter sale")
        // single() fails unless exactly one DefaultScheduleListFragment is a child of the page.
        val list = main.getScheduleTabFragment()!!.getCurrentFragment()!!.childFragmentManager.fragments
            .filterIsInstance<DefaultScheduleListFragment>().single().requireView()
        // Passing tomorrow keeps the broadcast post at the row's scheduled time while its caption
        // changes.
        broadcast("post-processed", "winter coats", gram.get("id").asInt, tomorrow)
        // Checked right after broadcast's settle, with no wait, so the replacement must already be
        // shown.
        assertTrue(findText(list, "winter coats") != null)
        assertEquals(null, findText(list, "winter sale"))
        // Removing the row keeps the first test's count of zero true whichever test runs first.
        server.table("grams").rows.remove(gram.get("id").asLong)
    }
}
