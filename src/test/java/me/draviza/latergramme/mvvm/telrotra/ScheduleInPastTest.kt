package me.draviza.latergramme.mvvm.telrotra

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer
import java.time.LocalDateTime
import java.time.ZoneId

/** The composer's rules for a time in the past (issue 14 job 5): refused past five minutes, kept within them. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ScheduleInPastTest {

    companion object {
        private const val COMPOSER = "me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity"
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
    fun aPastTimeIsRefusedAndAMinuteAgoIsScheduled() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        person.settle(1_000)
        val tabs = person.waitForView("bottom_navigation_view") as BottomNavigationView
        tabs.selectedItemId = tabs.menu.getItem(1).itemId
        person.settle()
        person.tap("fab")
        person.followTo(COMPOSER)
        person.settle(1_000)
        person.tap("profile_info")
        val sheet = person.waitUntilShown(SelectProfileBottomSheet::class.java)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the profiles") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.done_button).performClick()
        person.settle(1_000)
        val page = person.waitUntilShown(TelroTraFragment::class.java)

        // Yesterday is refused with a message and not kept: "schedule" still sends nothing.
        page.onDateTimeSelected(LocalDateTime.now().minusDays(1), false)
        person.settle()
        val message = person.view<TextView>("snackbar_text")?.text.toString()
        assertEquals(page.getString(R.string.message_schedule_in_past), message)
        assertEquals(null, page.viewModel.observePost().value!!.scheduledTime)
        person.tap("btn_submit")
        person.settle(500)
        assertTrue(server.table("grams").all().isEmpty())

        // A time up to five minutes ago still counts as now.
        val time = LocalDateTime.now().minusMinutes(3).withSecond(0).withNano(0)
        page.onDateTimeSelected(time, false)
        person.settle()
        person.tap("btn_submit")
        person.waitUntil(10_000, "the post on the server") { server.table("grams").all().isNotEmpty() }
        assertEquals(time.atZone(ZoneId.systemDefault()).toEpochSecond(), server.table("grams").all().single().get("scheduled_time").asLong)
    }

    private fun <T : Fragment> Person.waitUntilShown(type: Class<T>): T {
        val fragments = { (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        waitUntil(10_000, type.simpleName) { fragments().any { type.isInstance(it) && it.view != null } }
        return type.cast(fragments().first { type.isInstance(it) })
    }
}
