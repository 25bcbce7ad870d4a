package me.draviza.latergramme.mvvm.onboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Pending: the server answers 401 but the sign-in form keeps its loading overlay and shows no
 * error (the AuthCallback never sets errorMessage in this run); not yet traced.
 *
 * Sign-in (issue 9, job 1): from the launcher to the onboarding screen, the email and password
 * typed on the sign-in form, against the stand-in server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SignInWrongPasswordTest {

    companion object {
        private const val LEO = "leo@shop.example"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith(LEO, "secret-42")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun devicesOf(email: String) = server.table("users").all()
        .first { it.get("email").asString == email }.get("id").asLong
        .let { id -> server.table("devices").all().filter { it.get("user_id").asLong == id } }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnSignIn() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn(LEO, "not-the-password")

        person.waitUntil(20_000, "the sign-in error") { shows(person.screen.window.decorView, "Invalid email or password") }
        assertEquals(Person.ON_BOARD, person.screen.javaClass.name)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(next == null || next.component?.className != Person.MAIN)
        assertTrue(devicesOf(LEO).isEmpty())
    }

    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
