/*
 * Covers create account with an email that is already taken and a password that is not that
 * account's. The server is seeded with one user. The app moves on to sign-in and shows the
 * email-exists error, with no code field and no device registered. The test then types the seeded
 * password on the sign-in form and expects the Instagram connect screen, one device for user id 1
 * and still a single user row.
 */
package me.draviza.latergramme.mvvm.onboard

import android.view.View
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The email-confirmation step after create account: an email already in use goes on to
 * sign-in with the password typed; when that password is not the account's, sign-in says the email exists
 * and the person signs in by hand.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class EmailInUseSignInTest {

    companion object {
        private const val TAKEN = "uma@shop.example"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start("""{"users":[{"email":"$TAKEN","password":"secret-42"}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun anEmailInUseWithAnotherPasswordAsksToSignInThenSignsInByHand() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.tap("btn_create_account")
        person.type("et_email", TAKEN)
        person.type("et_password", "another-pass-9")
        person.tapNear("et_email", "btn_create_account")

        val exists = person.screen.getString(R.string.account_email_exists_error)
        person.waitUntil(20_000, "the email-exists error on sign-in") { findText(person.screen.window.decorView, exists) != null }
        // Passes whether the code field is absent or only hidden; it fails only if the field is
        // shown.
        assertTrue(person.view<View>("et_otp")?.isShown != true)
        // An empty devices table shows that the mismatched password did not sign anyone in.
        assertTrue(server.table("devices").all().isEmpty())

        person.settle(1100)
        person.type("et_email", TAKEN)
        person.type("et_password", "secret-42")
        person.tapNear("et_email", "btn_sign_in")
        person.waitForView("connect_instagram_button", 20_000)
        // Id 1 is the only seeded user, and the total user count shows that create account added
        // no second row.
        assertEquals(1, server.table("devices").all().count { it.get("user_id").asLong == 1L })
        assertEquals(1, server.table("users").all().size)
    }
}
