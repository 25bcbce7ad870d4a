package me.draviza.latergramme.mvvm.account.ui

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Account data after sign-in and log-out from the account tab: the tab shows the group of
 * the signed-in user the repository loaded; log-out clears the session and restarts the program,
 * which opens the onboarding screen again.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    companion object {
        private const val MIA = "mia@shop.example"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith(MIA, "secret-42")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private class ProcessExit : SecurityException()

    @Suppress("DEPRECATION")
    @Test
    fun logOutFromTheAccountTabReturnsToOnboarding() {
        val person = Person()
        val main = person.signInToMain(MIA, "secret-42")
        person.view<BottomNavigationView>("bottom_navigation_view")!!.selectedItemId = NavigationTab.AccountTab.ordinal
        person.settle()
        person.waitUntil(10_000, "the account's group") { person.view<TextView>("group_name_text_view")?.text?.isNotEmpty() == true }

        // The restart ends the process on a device; here each exit the program asks for ends the
        // call that asked, until the new start is shown (the old screens of this process still run
        // and, signed out, ask again).
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) {
                if (Thread.currentThread().stackTrace.any { it.className.startsWith("prefs.") }) throw ProcessExit()
            }
        })
        try {
            val exited = try {
                person.tap("layout_logout")
                false
            } catch (e: ProcessExit) {
                true
            }
            assertTrue(exited)
            val launcher = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage(main.packageName)!!
            person.followTo(launcher.component!!.className)
            person.followTo(Person.ON_BOARD)
        } finally {
            System.setSecurityManager(before)
        }
        assertEquals(1, server.table("users").all().size)
    }
}
