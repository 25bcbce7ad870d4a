package me.draviza.latergramme.mvvm.telrotra

import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openComposer
import start.waitUntilShown
import stubs.server.StandInServer

/** The composer (issue 14), opened from the main screen's FAB after signing in, against the stand-in server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ComposerTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith(EMAIL, PASSWORD)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun schedulesAPostFromTheFab() {
        val person = Person()
        // Opened from the FAB, the composer has no profile yet: the person picks it in the sheet.
        person.openComposer(EMAIL, PASSWORD)
        person.snapshot("composer-2-open")
        assertEquals("shop", person.view<TextView>("social_profile_name_text_view")?.text.toString())
        // Without a time the post is not scheduled; the time comes from the date-time picker.
        person.tap("btn_submit")
        person.settle(500)
        assertTrue(server.table("grams").all().isEmpty())
        val page = person.waitUntilShown(TelroTraFragment::class.java)
        val time = LocalDateTime.now().plusDays(1).withSecond(0).withNano(0)
        page.onDateTimeSelected(time, false)
        person.settle()
        person.tap("btn_submit")
        person.waitUntil(10_000, "the post on the server") { server.table("grams").all().isNotEmpty() }
        val gram = server.table("grams").all().single()
        assertEquals(1L, gram.get("social_profile_id").asLong)
        assertEquals(time.atZone(ZoneId.systemDefault()).toEpochSecond(), gram.get("scheduled_time").asLong)
        person.waitUntil(10_000, "the composer to close") { person.screen.isFinishing }
    }
}
