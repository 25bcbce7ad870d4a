package me.draviza.latergramme.mvvm.calendar

import android.view.View
import android.view.ViewGroup
import app.calendar.CalendarEntry
import app.calendar.CalendarEntryInsert
import app.calendar.CalendarTime
import app.calendar2.CalendarItem
import com.google.android.material.tabs.TabLayout
import com.ralbelia.calendarview.view.CalendarView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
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
import java.time.LocalDate
import java.time.ZoneId

/** The calendar of a profile's schedule (issue 12 job 2): drag a post to reschedule it, tap a free slot to write one. */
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
                   "social_profiles":[{"nickname":"tweets","profile_type":"twitter","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TwitterPost","caption":"spring sale",
                             "scheduled_time":$NOON}]}"""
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
        findAll(calendar).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(1) }
        person.waitUntil(15_000, "the post in the calendar") { entry(calendar) != null }

        // The drop of a drag one hour down the day.
        calendar.draw(entry(calendar)!!, Pair(0f, calendar.resources.getDimension(R.dimen.hour_height)))
        person.waitUntil(10_000, "the post rescheduled on the server") {
            server.table("grams").all().single().get("scheduled_time").asLong == NOON + 3600
        }

        // The drop of a new post on a free slot, the day after.
        calendar.draw(CalendarEntryInsert(View.generateViewId(), CalendarTime.fromMillis((NOON + 86_400) * 1000)), null)
        val composer = person.followTo("me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity")
        assertEquals(1, server.table("grams").all().size)
    }

    private fun entry(calendar: CalendarView): CalendarEntry? =
        findAll(calendar).filterIsInstance<CalendarItem>().map { it.drawable }.filterIsInstance<CalendarEntry>().firstOrNull()

    private fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()
}
