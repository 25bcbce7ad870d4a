/*
 * Signs in against a server seeded with an Instagram and a Twitter profile and one Twitter post a
 * day ahead, then walks the schedule tab: one tab per profile, the host fragment each profile type
 * gets, the Calendar and List page tabs, and the post in the list. The person taps the second
 * profile's tab and then the List page, settling after each step. shows searches the visible view
 * tree for text, since the post may sit at any depth.
 */
package me.draviza.latergramme.mvvm.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleHostFragment
import me.draviza.latergramme.mvvm.calendar.view.ScheduleTabFragment
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment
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

/** The schedule tab: a page per profile of the signed-in user, with its scheduled posts. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {

    companion object {
        /**
         * Started once for the class and stopped after it.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The post's social_profile_id 2 is the second profile listed, the Twitter one.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"tweets","profile_type":"twitter","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":2,"type":"TwitterPost","caption":"spring sale",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400}}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun showsAPagePerProfileAndThePostsScheduled() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()

        val tab = main.getScheduleTabFragment()!!
        val tabs = tab.requireView().findViewById<TabLayout>(me.draviza.latergramme.R.id.tab_layout_social_profiles)
        // Waits up to 10,000 ms until the profiles have loaded into exactly two tabs.
        person.waitUntil(10_000, "a tab per profile") { tabs.tabCount == 2 }
        // Labels join profile type and nickname: "instagram" and "shop" give "instagram_shop".
        assertEquals(listOf("instagram_shop", "twitter_tweets"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // The first tab starts selected, and an Instagram profile gets the Instagram host
        // fragment.
        assertTrue(tab.getCurrentFragment() is InstagramScheduleHostFragment)

        // The person taps the second profile's tab, shown with a size in the strip.
        val second = tabs.getTabAt(1)!!.view
        // performClick works on hidden views too, so the test first checks the tab is shown and
        // has a size.
        assertTrue(second.isShown && second.width > 0 && second.height > 0)
        second.performClick()
        person.settle()
        assertTrue(tab.getCurrentFragment() is DefaultScheduleHostFragment)
        // Selecting the Twitter tab switches the host to the default fragment and the profile type
        // to "twitter".
        assertEquals("twitter", tab.getSelectedProfileType())
        // The profile's list of posts, beside its calendar; the page tabs say which is which.
        val pages = tab.getCurrentFragment()!!.requireView().findViewById<TabLayout>(me.draviza.latergramme.R.id.tab_layout_schedule_type)
        // The List page is index 1, which the next line selects.
        assertEquals(listOf("Calendar", "List"), (0 until pages.tabCount).map { pages.getTabAt(it)!!.text.toString() })
        pages.getTabAt(1)!!.select()
        person.settle()
        person.waitUntil(10_000, "the scheduled post") { shows(tab.getCurrentFragment()!!.requireView(), "spring sale") }
        // single() also proves the server still holds only that one post.
        assertEquals("spring sale", server.table("grams").all().single().get("caption").asString)
    }

    /**
     * Depth-first search; isShown is false if any ancestor is hidden, and a partial match of the
     * text counts.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString().contains(text) -> true
        // Non-TextView leaves, and TextViews that do not match, give false.
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
