package me.draviza.latergramme.mvvm.visualplanner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewActivity
import com.ralbelia.android.core.models.SocialProfile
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

/** The Instagram grid preview of the schedule tab (issue 12 job 4) opens the visual planner (issue 13 job 4). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class VisualPlannerTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","display_name":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramPost","caption":"spring sale","gram_type":"image",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400}}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theGridOfScheduledPostsOpensThePlanner() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()

        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!
        host.requireView().findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(2)!!.select()
        person.settle()
        val grid = host.requireView().findViewById<RecyclerView>(R.id.ig_schedule_recycler_view)
        person.waitUntil(10_000, "the scheduled post in the grid") { grid.childCount == 2 }

        grid.findViewById<View>(R.id.button_schedule_in_preview).performLongClick()
        val planner = person.followTo(PreviewActivity::class.java.name)
        assertEquals(1, planner.intent.getParcelableExtra<SocialProfile>("social_profile")!!.id)
        // The planner's grid holds the scheduled post.
        val planned = planner.findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the post in the planner") { planned.childCount == 1 }
        assertEquals("spring sale", server.table("grams").all().single().get("caption").asString)
    }
}
