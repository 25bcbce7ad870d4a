package me.draviza.latergramme.mvvm.telrotra

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import stubs.server.StandInServer

/** The composer (issue 14), opened from the main screen's FAB after signing in, against the stand-in server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ComposerTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private const val COMPOSER = "me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity"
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
        person.signInToMain(EMAIL, PASSWORD)
        person.settle(1_000)
        // The FAB creates a post on the schedule tab (the second).
        val tabs = person.waitForView("bottom_navigation_view") as BottomNavigationView
        tabs.selectedItemId = tabs.menu.getItem(1).itemId
        person.settle()
        person.snapshot("composer-1-main")
        person.tap("fab")
        person.followTo(COMPOSER)
        person.settle(1_000)
        // Opened from the FAB, the composer has no profile yet: the person picks it in the sheet.
        person.tap("profile_info")
        val sheet = person.waitUntilShown(SelectProfileBottomSheet::class.java)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the profiles") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.done_button).performClick()
        person.settle(1_000)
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

    private fun <T : Fragment> Person.waitUntilShown(type: Class<T>): T {
        val fragments = { (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        waitUntil(10_000, type.simpleName) { fragments().any { type.isInstance(it) && it.view != null } }
        return type.cast(fragments().first { type.isInstance(it) })
    }
}
