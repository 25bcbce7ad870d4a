/*
 * Exercises quick schedule from the visual planner: a library item is picked, placed in a free
 * time slot, shown in the planner and saved to the server. The companion seeds one account with
 * three Instagram profiles and one Twitter profile, two time slots, two image items and one post
 * each for the first two profiles. scheduleNext carries the shared steps. It opens the media
 * picker, picks an item, and forwards the picker's result to the planner by hand. It then saves
 * through the planner fragment's action mode. Rows added by one test stay on the class-wide server
 * for the tests after it.
 */
package me.draviza.latergramme.mvvm.draravik

import android.app.Activity
import android.view.ActionMode
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectMediaActivity
import me.draviza.latergramme.mvvm.visualplanner.ReorderPostsTest
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewActivity
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import start.openPlanner
import stubs.server.StandInServer

/** Quick schedule: a media item from the library goes into the next free time slot, from the visual planner. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReorderPostsTest.DeviceResultReceiver::class])
class QuickScheduleMediaTest {

    companion object {
        private lateinit var server: StandInServer
        /**
         * Epoch seconds of 09:00 UTC on the day after today's UTC date. It is used both as the
         * croissants post's time and as the starting point for the expected slot.
         */
        private val TOMORROW_9 = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atTime(9, 0).toEpochSecond(java.time.ZoneOffset.UTC)

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Profile ids follow seed order: shop 1, cafe_ig 2, bakery_tw 3, bread_ig 4. Slots
            // exist only for 1 and 2, and the spring sale post is 86,400 s, one day, from now.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","display_name":"shop","profile_type":"instagram","group_id":1,"user_id":1},{"nickname":"cafe_ig","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"bakery_tw","profile_type":"twitter","group_id":1,"user_id":1},{"nickname":"bread_ig","profile_type":"instagram","group_id":1,"user_id":1}],
                   "time_slots":[{"social_profile_id":1,"wday":3,"hour":9,"minute":30},{"social_profile_id":2,"wday":4,"hour":13,"minute":0}],
                   "media_items":[{"group_id":1,"media_type":"image","image_url":"https://cdn.example/a.jpg","label_ids":[],"created_time":10},
                                   {"group_id":1,"media_type":"image","image_url":"https://cdn.example/b.jpg","label_ids":[],"created_time":20}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramPost","caption":"spring sale","gram_type":"image",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400}},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"InstagramPost","caption":"croissants","gram_type":"image","scheduled_time":$TOMORROW_9}]}"""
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
        // pick 1 is the older library item, id 1.
        person.scheduleNext(planner, pick = 1)

        // Save closes the planner; opened again, it takes a second item for the next slot.
        person.waitUntil(15_000, "the planner closed") { planner.isFinishing }
        val main = person.back()
        shadowOf(main).receiveResult(planner.intent, shadowOf(planner).resultCode, shadowOf(planner).resultIntent)
        val grid = main.findViewById<RecyclerView>(R.id.ig_schedule_recycler_view)
        // The wait needs three grid children and the planner button shown before the button is
        // long-pressed.
        person.waitUntil(10_000, "the new post and the planner's button in the grid") { grid.childCount == 3 && grid.findViewById<View>(R.id.button_schedule_in_preview)?.isShown == true }
        // A long press on the grid's planner button opens the planner again.
        grid.findViewById<View>(R.id.button_schedule_in_preview).performLongClick()
        val again = person.followTo(PreviewActivity::class.java.name)
        // Two rows: shop's seeded post and the one just scheduled.
        person.waitUntil(10_000, "both posts in the planner") { again.findViewById<RecyclerView>(R.id.recycler_view).childCount == 2 }
        person.scheduleNext(again, pick = 2)
        // Three shop posts: the seeded one plus one per scheduleNext call.
        person.waitUntil(15_000, "both posts made on the server") { synchronized(server) { shops().size == 3 } }
        // drop(1) skips the first row, the seeded post, so the two created posts must hold items 1
        // and 2 in that order.
        assertEquals(listOf(1L, 2L), shops().drop(1).map { it.getAsJsonArray("post_media_items").single().asJsonObject.get("media_item_id").asLong })
        // Quick scheduling fills shop's one slot and leaves the slot table as it was.
        assertEquals(1, server.table("time_slots").all().count { it.get("social_profile_id").asLong == 1L })
    }

    /**
     * shop's rows in the grams table, found by its profile id 1.
     */
    private fun shops() = server.table("grams").all().filter { it.get("social_profile_id").asLong == 1L }

    /** The second Instagram profile (of four), with a Thursday 13:00 slot and a post tomorrow at 9:00. */
    @Test
    fun theSecondInstagramProfilesPlannerClosesOnSaveAndItsGridShowsThePost() {
        val person = Person()
        // profile = 1 opens cafe_ig's planner, whose post and slot belong to profile id 2.
        val planner = person.openPlanner("ana@shop.example", 1, profile = 1)
        person.scheduleNext(planner, pick = 1)
        person.waitUntil(15_000, "the planner closed") { planner.isFinishing }
        val main = person.back() as MainActivity
        shadowOf(main).receiveResult(planner.intent, shadowOf(planner).resultCode, shadowOf(planner).resultIntent)
        val grid = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView().findViewById<RecyclerView>(R.id.ig_schedule_recycler_view)
        person.waitUntil(10_000, "the new post in cafe_ig's grid") { grid.childCount == 3 }
        // last takes the newest row for profile 2, since the seeded croissants post comes earlier
        // in the table.
        val made = server.table("grams").all().last { it.get("social_profile_id").asLong == 2L }
        assertEquals(1L, made.getAsJsonArray("post_media_items").single().asJsonObject.get("media_item_id").asLong)
        assertEquals(server.nextSlot(TOMORROW_9, 4, 13, 0), made.get("scheduled_time").asLong)
    }

    /** bread_ig's only slot is removed elsewhere while the person picks; no free time comes back, and the planner stays as it was, without a crash. */
    @Test
    fun aPickWithNoFreeSlotLeftLeavesThePlannerAsItWas() {
        // The post and slot for bread_ig, profile 4, are added under the server's lock; slot keeps
        // the added slot row so its id can be used to remove it later.
        val slot = synchronized(server) {
            server.table("grams").add(JsonParser.parseString("""{"group_id":1,"user_id":1,"social_profile_id":4,"type":"InstagramPost","caption":"rye loaf","gram_type":"image",
                "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400}}""").asJsonObject)
            server.table("time_slots").add(JsonParser.parseString("""{"social_profile_id":4,"wday":5,"hour":10,"minute":0}""").asJsonObject)
        }
        val person = Person()
        // profile = 3 opens bread_ig's planner, which shows only its rye loaf post.
        val planner = person.openPlanner("ana@shop.example", 1, profile = 3)
        person.tap("fab_create_post")
        val select = person.followTo(DraraVikSelectMediaActivity::class.java.name)
        val library = select.findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(20_000, "the media items") { library.childCount == 2 }
        // The slot is removed after the library has loaded but before the pick, so quick schedule
        // finds no free time.
        synchronized(server) { server.table("time_slots").rows.remove(slot.get("id").asLong) }
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions from any thread are collected instead of ending the run, so a crash
        // surfaces through the assertion below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        library.getChildAt(0).performClick()
        person.settle()
        person.tap("button_quick_schedule_post")
        // The planner gets the result code that scheduleNext asserts for a pick, together with the
        // picker's result intent.
        shadowOf(planner).receiveResult(shadowOf(planner).nextStartedActivityForResult.intent, 5830, shadowOf(select).resultIntent)
        // A longer settle gives the failing scheduling time to run its course before the checks.
        person.settle(3_000)
        assertEquals(emptyList<Throwable>(), crashes)
        // Still one row, the rye loaf post, so nothing was added.
        assertEquals(1, planner.findViewById<RecyclerView>(R.id.recycler_view).childCount)
        assertEquals(false, planner.isFinishing)
    }

    /** In the [planner], the person adds the library's media item [pick] to the next slot and saves. */
    private fun Person.scheduleNext(planner: Activity, pick: Long) {
        val planned = planner.findViewById<RecyclerView>(R.id.recycler_view)
        // The count is taken before picking, so the wait below can look for exactly one more row.
        val posts = planned.childCount
        tap("fab_create_post")
        val select = followTo(DraraVikSelectMediaActivity::class.java.name)
        val library = select.findViewById<RecyclerView>(R.id.recycler_view)
        // Both seeded items must be listed, since the index below assumes exactly two.
        waitUntil(20_000, "the media items") { library.childCount == 2 }
        // The library lists the newest first: item 2, then item 1.
        library.getChildAt(2 - pick.toInt()).performClick()
        settle()
        tap("button_quick_schedule_post")
        // The picker must finish with result code 5830, which is then passed on to the planner
        // together with its intent.
        assertEquals(5830, shadowOf(select).resultCode)
        // Robolectric records the planner's startActivityForResult call; that intent is paired
        // with the picker's result and delivered by hand.
        shadowOf(planner).receiveResult(shadowOf(planner).nextStartedActivityForResult.intent, 5830, shadowOf(select).resultIntent)
        waitUntil(10_000, "the new post in the planner") { planned.childCount == posts + 1 }
        // The changes bar lies over the planner's toolbar, not above it.
        val tops = listOf(R.id.toolbar, R.id.action_mode_bar).map { id -> IntArray(2).also { planner.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertEquals(tops[0], tops[1])

        // The planner must host exactly one PreviewFragment.
        val page = (planner as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PreviewFragment>().single()
        // actionMode is a private field read by reflection, so renaming it breaks this helper; the
        // cast fails if no action mode is open.
        val mode = PreviewFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(page) as ActionMode
        // Save runs through the action mode's menu callback with a fake save item rather than a
        // tap.
        page.onActionItemClicked(mode, RoboMenuItem(R.id.action_save))
    }
}
