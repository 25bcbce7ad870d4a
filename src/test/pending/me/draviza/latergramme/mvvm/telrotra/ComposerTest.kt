package me.draviza.latergramme.mvvm.telrotra

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn(EMAIL, PASSWORD)
        person.followTo(Person.MAIN)
        person.settle(1_000)
        // The FAB creates a post on the schedule tab (the second).
        val tabs = person.waitForView("bottom_navigation_view") as BottomNavigationView
        tabs.selectedItemId = tabs.menu.getItem(1).itemId
        person.settle()
        person.snapshot("composer-1-main")
        person.tap("fab")
        person.followTo(COMPOSER)
        person.settle(1_000)
        person.snapshot("composer-2-open")
        assertEquals("shop", person.view<TextView>("social_profile_name_text_view")?.text.toString())
        person.tap("btn_submit")
        person.waitUntil(10_000, "the post on the server") { server.table("grams").all().isNotEmpty() }
        assertEquals(1L, server.table("grams").all().single().get("social_profile_id").asLong)
    }
}
