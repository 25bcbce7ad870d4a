/*
 * Signs in from the launcher through the onboarding form against a server seeded with two users,
 * each owning one Instagram profile. One test reaches the main screen and checks its intent and
 * the device rows. The other uses a wrong password and checks the error text, the screen still
 * shown and that nothing was registered. Both tests share the class's server, so each one works
 * only on its own user's rows, read through devicesOf.
 */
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
 * Sign-in: from the launcher to the onboarding screen, the email and password
 * typed on the sign-in form, against the stand-in server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        private const val MIA = "mia@shop.example"
        private const val LEO = "leo@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The profiles point at user ids 1 and 2, which lines them up with the order of the
            // seeded users.
            server = StandInServer.start(
                """{"users":[{"email":"$MIA","password":"$PASSWORD"},{"email":"$LEO","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"mia_shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"leo_shop","profile_type":"instagram","group_id":2,"user_id":2}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Looks up the user's id by email, then keeps the device rows carrying that user_id. first
     * throws if no user has the email.
     */
    private fun devicesOf(email: String) = server.table("users").all()
        .first { it.get("email").asString == email }.get("id").asLong
        .let { id -> server.table("devices").all().filter { it.get("user_id").asLong == id } }

    @Test
    fun signsInOpensTheMainScreenAndRegistersThisDevice() {
        val person = Person()
        val main = person.signInToMain(MIA, PASSWORD)
        // The default is true, so the assertion fails both when the extra is missing and when it
        // is set to true.
        assertFalse(main.intent.getBooleanExtra("is_ghosting", true))
        assertEquals(1, devicesOf(MIA).size)
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnSignIn() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        // Uses the second user so that the device rows of the user signed in by the other test are
        // never involved.
        person.signIn(LEO, "not-the-password")

        // Matched against a literal string, not a resource, so the server's message must be shown
        // as is.
        person.waitUntil(20_000, "the sign-in error") { shows(person.screen.window.decorView, "That email or password is wrong. Try again.") }
        assertEquals(Person.ON_BOARD, person.screen.javaClass.name)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Passes if nothing was started, or if what was started is not the main screen.
        assertTrue(next == null || next.component?.className != Person.MAIN)
        assertTrue(devicesOf(LEO).isEmpty())
    }

    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
