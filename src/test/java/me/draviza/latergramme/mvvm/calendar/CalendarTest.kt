package me.draviza.latergramme.mvvm.calendar

import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.calendar.CalendarEntry
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.CalendarItem
import app.calendar2.ClusterView
import app.calendar2.TouchViewHolder
import com.google.android.material.tabs.TabLayout
import com.ralbelia.calendarview.view.CalendarView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.ui.widgets.RecyclerViewBottomSheet
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.DragEventBuilder
import start.Person
import start.findText
import start.pickComposerProfile
import stubs.server.StandInServer
import java.time.LocalDate
import java.time.ZoneId

/** The calendar of a profile's schedule: drag a post to reschedule it, long-press a free slot
 * and drop there to write one at that time; tap a slot's posts to list them
 * in a sheet, closed by its X. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    companion object {
        // Tomorrow at noon, here: a drag of an hour stays within the day.
        private val NOON = LocalDate.now().plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"tweets","profile_type":"twitter","group_id":1,"user_id":1},
                                      {"nickname":"news","profile_type":"twitter","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TwitterPost","caption":"spring sale",
                             "scheduled_time":$NOON},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"TwitterPost","caption":"store opens","scheduled_time":$NOON},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"TwitterPost","caption":"doors at ten","scheduled_time":$NOON}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun draggingAPostReschedulesItAndAFreeSlotOpensTheComposer() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!
        host.requireView().findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(0)!!.select()
        person.settle()
        val calendar = findAll(host.requireView()).filterIsInstance<CalendarView>().first()
        // The person swipes to tomorrow's column.
        person.settle()
        findAll(calendar).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(1) }
        person.waitUntil(15_000, "the post in the calendar") { entry(calendar) != null }

        // The person long-presses the post and drags it one hour down the day.
        val hour = calendar.resources.getDimension(R.dimen.hour_height)
        val post = findAll(calendar).first { it is CalendarItem && it.drawable is CalendarEntry }
        // The drag runs over the calendar, from a point to the point an hour below it.
        val at = IntArray(2).also { calendar.getLocationInWindow(it) }
        val x = at[0] + calendar.width / 2f
        val y = at[1] + calendar.height / 4f
        post.performLongClick()
        drag(person, x, y, x, y + hour)
        person.waitUntil(10_000, "the post rescheduled on the server") {
            server.table("grams")[1]!!.get("scheduled_time").asLong == NOON + 3600
        }

        // A long press on a free slot of the same day, 15:00, and a drop where it was pressed opens the composer at that time.
        val column = findAll(calendar).mapNotNull { v -> (v.parent as? RecyclerView)?.getChildViewHolder(v) as? TouchViewHolder }
            .first { it.binding.detailState?.startMillis == (NOON - 12 * 3600) * 1000 }
        val slot = column.binding.detailState!!.startMillis / 1000 + 15 * 3600
        // The person scrolls the day to the afternoon, long-presses at 15:30 and lifts the finger there.
        val scroll = findAll(calendar).filterIsInstance<NestedScrollView>().first()
        scroll.scrollTo(0, (hour * 15).toInt())
        person.settle()
        val pressed = IntArray(2).also { column.itemView.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        column.itemView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, hour * 15.5f, 0))
        person.settle(1_000)
        drag(person, pressed[0] + 10f, pressed[1] + hour * 15.5f, pressed[0] + 10f, pressed[1] + hour * 15.5f)
        val page = person.pickComposerProfile()
        assertEquals(slot, page.viewModel.observePost().value!!.scheduledTime)
        assertEquals(3, server.table("grams").all().size)
    }

    @Test
    fun theDaySheetStartsHiddenAndItsCloseHidesIt() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val tab = main.getScheduleTabFragment()!!
        val profiles = tab.requireView().findViewById<TabLayout>(R.id.tab_layout_social_profiles)
        person.waitUntil(10_000, "the profiles") { profiles.tabCount == 2 }
        profiles.getTabAt(1)!!.select()
        person.settle()
        val host = tab.getCurrentFragment()!!
        host.requireView().findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(0)!!.select()
        person.settle()
        // The sheet of a slot's posts starts hidden below the calendar, and shows when the person taps them.
        val sheet = findAll(host.requireView()).filterIsInstance<RecyclerViewBottomSheet>().single()
        val panel = sheet.getChildAt(0)
        assertEquals(sheet.height, panel.top)
        val calendar = findAll(host.requireView()).filterIsInstance<CalendarView>().first()
        findAll(calendar).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(1) }
        person.waitUntil(15_000, "the two posts of noon in the calendar") { findAll(calendar).any { it is ClusterView } }
        findAll(calendar).first { it is ClusterView }.performClick()
        person.waitUntil(10_000, "the sheet shown") { panel.top < sheet.height && findText(sheet, "store opens") != null }
        // Its close X hides it again.
        sheet.findViewById<View>(R.id.iv_header_close).performClick()
        person.waitUntil(10_000, "the sheet hidden") { panel.top == sheet.height }
    }

    /** The drag the long press started, as the window hands it on: started at one point, moved and dropped at another. */
    private fun drag(person: Person, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val window = person.screen.window.decorView
        val state = window.parent.javaClass.getDeclaredField("mLocalDragState").apply { isAccessible = true }.get(window.parent)
        fun send(action: Int, x: Float, y: Float) {
            window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setLocalState(state).setResult(true).build())
            person.settle(100)
        }
        send(DragEvent.ACTION_DRAG_STARTED, fromX, fromY)
        send(DragEvent.ACTION_DRAG_LOCATION, toX, toY)
        send(DragEvent.ACTION_DROP, toX, toY)
        send(DragEvent.ACTION_DRAG_ENDED, toX, toY)
    }

    private fun entry(calendar: CalendarView): CalendarEntry? =
        findAll(calendar).filterIsInstance<CalendarItem>().map { it.drawable }.filterIsInstance<CalendarEntry>().firstOrNull()

    private fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()
}
