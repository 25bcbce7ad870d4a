package me.draviza.latergramme.mvvm.ready.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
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
import stubs.server.StandInServer

/** Ready to post (issue 12 job 5): the schedule's bar of posts whose time has come opens the manual-publish queue. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ReadyToPostTest {

    companion object {
        private val now = System.currentTimeMillis() / 1000
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"dances","profile_type":"tiktok","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","caption":"first dance","scheduled_time":${now - 7_200}},
                            {"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","caption":"second dance","scheduled_time":${now - 3_600}},
                            {"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","caption":"later dance","scheduled_time":${now + 86_400}}]}"""
            )
            // The account may post to TikTok.
            server.table("accounts").all().single().addProperty("can_tiktok", true)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theReadyBarOpensTheQueueOfPostsDue() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView()
        val more = host.findViewById<TextView>(R.id.tv_more_ready)
        person.waitUntil(10_000, "the ready bar") { more.isShown }
        assertEquals("first dance", host.findViewById<TextView>(R.id.tv_ready_post_caption).text.toString())

        more.performClick()
        val queue = person.followTo(ReadyPostsActivity::class.java.name)
        val list = queue.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the posts due") { find(queue.window.decorView, "first dance") }
        assertTrue(find(queue.findViewById(R.id.toolbar), queue.getString(R.string.toolbar_title_ready_posts)))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(0, server.table("grams").all().count { it.has("posted_time") })
    }

    private fun find(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString().contains(text) -> true
        view is ViewGroup -> (0 until view.childCount).any { find(view.getChildAt(it), text) }
        else -> false
    }
}
