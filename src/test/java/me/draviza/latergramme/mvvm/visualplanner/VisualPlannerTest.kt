package me.draviza.latergramme.mvvm.visualplanner

import androidx.recyclerview.widget.RecyclerView
import app.schedule.ui.PublishableGridAdapter
import com.google.android.material.tabs.TabLayout
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.GsonUtils
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramSchedulePreviewFragment
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openPlanner
import stubs.server.StandInServer

/** The Instagram grid preview of the schedule tab opens the visual planner; the grid's Instagram media keep their captions. */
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
        // The planner opens from the grid of scheduled posts and holds the one scheduled post.
        val planner = person.openPlanner("ana@shop.example", 1)
        // The planner receives the seeded profile, whose id is 1, as the social_profile extra.
        assertEquals(1, planner.intent.getParcelableExtra<SocialProfile>("social_profile")!!.id)
        // The server still holds exactly one post, with its seeded caption.
        assertEquals("spring sale", server.table("grams").all().single().get("caption").asString)
    }

    @Test
    fun theGridsInstagramMediaKeepTheirCaptions() {
        // The grid's media as Instagram's Graph answers them, read as the grid's client reads them.
        val body = GsonUtils.getInstance().gson.fromJson(
            """{"data":[{"id":"17890","caption":"summer look","media_type":"IMAGE","media_url":"https://cdn.shop.example/summer.jpg"}]}""",
            BasicDisplayPreviewInstagramResponseBody::class.java
        )
        // getPostAt(0) is the first entry of data, and its caption text is read through
        // captionObject.
        assertEquals("summer look", body.getPostAt(0)!!.captionObject!!.text)
    }

    @Test
    fun theGridKeepsAnUpdatedPostAndDropsARemovedOne() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!
        // Selecting the tab at index 2 shows the Instagram grid inside the host fragment's view.
        host.requireView().findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(2)!!.select()
        person.settle()
        val grid = host.requireView().findViewById<RecyclerView>(R.id.ig_schedule_recycler_view)
        // One post gives two children, so the grid has a child that is not a post. shown() below
        // filters that child out.
        person.waitUntil(10_000, "the scheduled post in the grid") { grid.childCount == 2 }
        val preview = host.childFragmentManager.fragments.filterIsInstance<InstagramSchedulePreviewFragment>().single()
        val posts = (grid.adapter as PublishableGridAdapter).dataSource
        // Maps each visible child to its adapter position and then to the data source's entry.
        // Entries that are not Publishable, such as the extra child, drop out.
        fun shown() = (0 until grid.childCount).mapNotNull { posts.getPostAt(grid.getChildAdapterPosition(grid.getChildAt(it))) as? Publishable }
        val post = shown().single()
        // The host tells the grid that the post was updated: its cell stays.
        preview.onPostUpdated(post)
        person.settle()
        // Comparing identifiers rather than objects lets the update replace the object, as long as
        // the same post stays.
        assertEquals(listOf(post.identifier), shown().map { it.identifier })
        // Told that it was removed, the grid drops it.
        preview.onPostRemoved(post)
        person.settle()
        // After the removal, none of the grid's children is a Publishable.
        assertEquals(emptyList<Publishable>(), shown())
    }
}
