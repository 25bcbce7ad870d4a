/*
 * Signs in as a user whose seed carries an otp, so the server asks for a one-time code after the
 * password. The test first checks that the code field is hidden, then that it appears with the
 * email field disabled and no device yet. A four-digit code is refused by the form, a wrong
 * six-digit code by the server, and the seeded code leads to the main screen with one device
 * registered.
 */
package me.draviza.latergramme.mvvm.onboard

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.findText
import stubs.server.StandInServer

/**
 * Sign-in with two-factor authentication: the server asks for a one-time code, the
 * sign-in form shows the code field, a short or a wrong code is refused, the right one opens the
 * main screen.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class TwoFactorSignInTest {

    companion object {
        private const val EVA = "eva@shop.example"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The otp field makes this user need a code. Her Instagram profile is what lets the
            // final sign-in reach the main screen.
            server = StandInServer.start(
                """{"users":[{"email":"$EVA","password":"secret-42","otp":"424242"}],
                   "social_profiles":[{"nickname":"eva_shop","profile_type":"instagram","group_id":1,"user_id":1}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theServersCodeRequestShowsTheCodeFieldAndTheRightCodeOpensTheMainScreen() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.tap("btn_sign_in")
        person.waitForView("et_email")
        assertFalse(person.view<View>("input_layout_otp")!!.isShown)
        person.type("et_email", EVA)
        person.type("et_password", "secret-42")
        person.tapNear("et_email", "btn_sign_in")

        person.waitForView("et_otp", 20_000)
        // The email field stays disabled while the code is pending.
        assertFalse(person.view<View>("et_email")!!.isEnabled)
        assertTrue(server.table("devices").all().isEmpty())

        person.settle(1100)
        // Too short a code: the error is read right after the tap with no wait, so the form
        // rejects it before any request.
        person.type("et_otp", "4242")
        person.tapNear("et_email", "btn_sign_in")
        assertEquals(person.screen.getString(R.string.error_message_invalid_sign_in_otp), person.view<TextInputLayout>("input_layout_otp")!!.error)

        // Right length but not the seeded code, so only the server's answer can refuse it; the
        // test waits for that text and checks that the screen stays on onboarding.
        person.type("et_otp", "111111")
        person.settle(1100)
        person.tapNear("et_email", "btn_sign_in")
        person.waitUntil(20_000, "the wrong-code error") { findText(person.screen.window.decorView, person.screen.getString(R.string.invalid_2fa)) != null }
        assertEquals(Person.ON_BOARD, person.screen.javaClass.name)

        person.type("et_otp", "424242")
        person.settle(1100)
        person.tapNear("et_email", "btn_sign_in")
        person.followTo(Person.MAIN)
        // Exactly one device for user id 1, added only now that the right code was accepted.
        assertEquals(1, server.table("devices").all().count { it.get("user_id").asLong == 1L })
    }
}
