package me.draviza.latergramme.mvvm.telrotra

import android.widget.TextView
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openComposer
import stubs.server.StandInServer
import java.time.LocalDateTime
import java.time.ZoneId

/** The composer's rules for a time in the past: refused past five minutes, kept within them. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ScheduleInPastTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith("ana@shop.example", "secret-42")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aPastTimeIsRefusedAndThreeMinutesAgoIsScheduled() {
        val person = Person()
        val page = person.openComposer("ana@shop.example")

        // Yesterday is refused with a message and not kept: "schedule" still sends nothing.
        page.onDateTimeSelected(LocalDateTime.now().minusDays(1), false)
        person.settle()
        val message = person.view<TextView>("snackbar_text")?.text.toString()
        assertEquals(page.getString(R.string.message_schedule_in_past), message)
        assertEquals(null, page.viewModel.observePost().value!!.scheduledTime)
        person.tap("btn_submit")
        person.settle(500)
        assertTrue(server.table("grams").all().isEmpty())

        // A time up to five minutes ago still counts as now: picked after that tap, it schedules the post.
        val time = LocalDateTime.now().minusMinutes(3).withSecond(0).withNano(0)
        page.onDateTimeSelected(time, false)
        person.waitUntil(10_000, "the post on the server") { server.table("grams").all().isNotEmpty() }
        assertEquals(time.atZone(ZoneId.systemDefault()).toEpochSecond(), server.table("grams").all().single().get("scheduled_time").asLong)
    }
}
