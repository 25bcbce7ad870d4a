package me.draviza.latergramme.mvvm.telrotra

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openScheduledPost
import stubs.server.StandInServer
import java.time.LocalDateTime
import java.time.ZoneId

/** Editing a scheduled post (issue 14): opened from the schedule's list, saved back to the server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class EditPostTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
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
    fun movesAScheduledPostToAnotherTime() {
        val person = Person()
        person.openScheduledPost("ana@shop.example", "spring sale")
        assertEquals("tweets", person.view<TextView>("social_profile_name_text_view")?.text.toString())

        val page = (person.screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TelroTraFragment>().single()
        val time = LocalDateTime.now().plusDays(2).withSecond(0).withNano(0)
        page.onDateTimeSelected(time, false)
        person.settle()
        person.tap("btn_submit")
        val seconds = time.atZone(ZoneId.systemDefault()).toEpochSecond()
        person.waitUntil(10_000, "the new time on the server") {
            synchronized(server) { server.table("grams").all().single().get("scheduled_time").asLong == seconds }
        }
        assertEquals("spring sale", server.table("grams").all().single().get("caption").asString)
        person.waitUntil(10_000, "the composer to close") { person.screen.isFinishing }
    }
}
