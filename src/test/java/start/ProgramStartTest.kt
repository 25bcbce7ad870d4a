package start

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StandInServer

/**
 * The program's start: AppConfig from the manifest, then the launcher, against the
 * stand-in server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Seeds one user with these credentials and one Instagram profile in group 1.
            server = Person.serverWith(EMAIL, PASSWORD)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun startsSignedOutAndShowsSignIn() {
        val person = Person()
        val launcher = person.openApp()
        // The launcher is the main screen even when signed out; it then starts onboarding, which
        // `followTo` picks up.
        assertEquals(Person.MAIN, launcher.javaClass.name)

        person.followTo(Person.ON_BOARD)
        person.tap("btn_sign_in")
        assertTrue(person.waitForView("et_email").isShown)
        assertTrue(person.waitForView("et_password").isShown)
    }

    @Test
    fun signedInMainShowsItsFourTabsAndSwitchesBetweenThem() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn(EMAIL, PASSWORD)
        val main = person.followTo(Person.MAIN) as FragmentActivity
        // Gives the main screen a second to load its tabs before they are counted.
        person.settle(1_000)

        val tabs = person.waitForView("bottom_navigation_view") as BottomNavigationView
        val pager = person.view<ViewPager>("bottom_navigation_view_pager")!!
        val expected = listOf("MediaLibraryFragment", "ScheduleTabFragment", "TrendsListFragment", "AccountFragment")
        // The menu and the pager's adapter must both have one entry per expected fragment, four
        // here.
        assertEquals(expected.size, tabs.menu.size())
        assertEquals(expected.size, pager.adapter!!.count)

        // Backwards, so the first switch leaves the tab the screen opens on.
        for (i in expected.indices.reversed()) {
            tabs.selectedItemId = tabs.menu.getItem(i).itemId
            person.settle()
            // Selecting menu item i must move the pager to page i.
            assertEquals(i, pager.currentItem)
            // Other fragments are filtered out, so the check fails only if a wrong tab or more
            // than one tab is resumed.
            val resumed = main.supportFragmentManager.fragments
                .filter { it.isResumed && it.javaClass.simpleName in expected }
                .map { it.javaClass.simpleName }
            assertEquals(listOf(expected[i]), resumed)
        }
    }
}
