package me.draviza.latergramme.mvvm.draravik

import android.view.ActionMode
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectMediaActivity
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import start.openPlanner
import stubs.server.StandInServer

/** Quick schedule (issue 13 job 2): a media item from the library goes into the next free time slot, from the visual planner. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class QuickScheduleMediaTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","display_name":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "time_slots":[{"social_profile_id":1,"wday":3,"hour":9,"minute":30}],
                   "media_items":[{"group_id":1,"media_type":"image","image_url":"https://cdn.example/a.jpg","label_ids":[],"created_time":10}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramPost","caption":"spring sale","gram_type":"image",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400}}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aPickedMediaItemIsScheduledInTheNextSlot() {
        val person = Person()
        val planner = person.openPlanner("ana@shop.example", 1)
        val planned = planner.findViewById<RecyclerView>(R.id.recycler_view)

        person.tap("fab_create_post")
        val select = person.followTo(DraraVikSelectMediaActivity::class.java.name)
        val library = select.findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(20_000, "the media item") { library.childCount > 0 }
        library.getChildAt(library.childCount - 1).performClick()
        person.settle()
        person.tap("button_quick_schedule_post")
        assertEquals(5830, shadowOf(select).resultCode)
        shadowOf(planner).receiveResult(shadowOf(planner).nextStartedActivityForResult.intent, 5830, shadowOf(select).resultIntent)
        person.waitUntil(10_000, "the new post in the planner") { planned.childCount == 2 }

        val page = (planner as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PreviewFragment>().single()
        val mode = PreviewFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(page) as ActionMode
        page.onActionItemClicked(mode, RoboMenuItem(R.id.action_save))
        person.waitUntil(15_000, "the post made on the server") { synchronized(server) { server.table("grams").all().size == 2 } }
        val made = server.table("grams").all().last()
        assertEquals(1L, made.getAsJsonArray("post_media_items").single().asJsonObject.get("media_item_id").asLong)
        assertEquals(1, server.table("time_slots").all().size)
    }
}
