/*
 * Drives create account from the launcher against a server seeded with one existing user, then
 * checks both the screens and the server's tables. The companion starts that server once for the
 * class and stops it afterwards, so rows written by one test stay there for the next.
 * createAccount opens the app, reaches the onboarding screen and submits the form, and each test
 * continues from the Person it returns. Survey steps go through answerSurvey, and on-screen text
 * is found by a recursive walk over the window's view tree.
 */
package me.draviza.latergramme.mvvm.onboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import stubs.server.StandInServer

/**
 * Create account: from the launcher, the create-account form against the stand-in
 * server, then the two survey steps; and the errors the form and the server's answers tell apart.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {

    companion object {
        /**
         * Seeded as an existing account, so submitting it with PASSWORD takes the email-in-use
         * branch instead of a fresh sign-up.
         */
        private const val TAKEN = "ava@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Each test uses its own email because the tables are shared by every test in the
            // class.
            server = StandInServer.start("""{"users":[{"email":"$TAKEN","password":"$PASSWORD"}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * The Person comes back right after the final tap, before any server answer, so callers wait
     * for the next screen themselves.
     */
    private fun createAccount(email: String, password: String): Person = Person().apply {
        openApp()
        followTo(Person.ON_BOARD)
        tap("btn_create_account")
        type("et_email", email)
        type("et_password", password)
        tapNear("et_email", "btn_create_account")
    }

    /** Picks the first answer; Next shows, with its word, only once an answer is picked. */
    private fun Person.answerSurvey() {
        // The answers list must have laid out position 0 by now, otherwise
        // findViewHolderForAdapterPosition returns null and the !! throws.
        val answers = waitForView("recyclerview") as RecyclerView
        assertFalse(view<View>("btn_next")!!.isShown)
        answers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Lets the click's update reach the layout before Next's visibility and text are read.
        settle()
        assertEquals(screen.getString(R.string.next_button_title), view<TextView>("btn_next")!!.text.toString())
        tap("btn_next")
    }

    @Test
    fun createsTheAccountThenAsksTheSurveyAndOffersToConnectInstagram() {
        val person = createAccount("new@shop.example", PASSWORD)

        // The first survey title only appears after the server has accepted the account, which is
        // why this wait allows 20_000 and the second step only 10_000.
        person.waitUntil(20_000, "the first survey step") { shows(person, person.screen.getString(R.string.which_best_describes)) }
        person.answerSurvey()
        person.waitUntil(10_000, "the second survey step") { shows(person, person.screen.getString(R.string.what_encouraged)) }
        person.answerSurvey()
        person.waitForView("connect_instagram_button")
        // Picking the first answer in each step stores "small_business_owner" and then
        // "later_blog", so reordering either step's answers breaks these assertions.
        val answers = prefs.AppPreferences.getAnalyticsPreferences(person.screen)
        assertEquals("small_business_owner", answers.bestDescribesPreference().get())
        assertEquals("later_blog", answers.signupSourcePreference().get())

        // single fails if the account was created zero times or twice; the device count then
        // checks that sign-up registered exactly one device for that user's id.
        val user = server.table("users").all().single { it.get("email").asString == "new@shop.example" }
        assertEquals(1, server.table("devices").all().count { it.get("user_id").asLong == user.get("id").asLong })
    }

    @Test
    fun theFormAndTheServerErrorsAreToldApart() {
        // An empty email and a short password; only the email error is checked at this point, and
        // the password error is checked once a valid email is typed.
        val person = createAccount("", "short")
        person.settle(1100)
        assertEquals(person.screen.getString(R.string.error_message_enter_email), (person.view<View>("input_layout_email") as com.google.android.material.textfield.TextInputLayout).error)

        person.type("et_email", "bo@shop.example")
        person.settle(1100)
        person.tapNear("et_email", "btn_create_account")
        // Only checks that the message is non-empty, so any wording of the length error passes.
        assertTrue((person.view<View>("input_layout_password") as com.google.android.material.textfield.TextInputLayout).error!!.isNotEmpty())

        // This password passes the form's own check, so the server must refuse it as a common
        // password. The last line confirms that no user row was written for that email.
        person.type("et_password", "password")
        person.settle(1100)
        person.tapNear("et_email", "btn_create_account")
        person.waitUntil(20_000, "the common-password error") { shows(person, person.screen.getString(R.string.common_password_error_message)) }
        assertTrue(server.table("users").all().none { it.get("email").asString == "bo@shop.example" })
    }

    @Test
    fun anEmailInUseSignsInWithThePasswordTypedAndOffersToConnectInstagram() {
        // The seeded email with its real password signs in. Afterwards there is one device for
        // user id 1, the only seeded user, and still one user row with that email.
        val person = createAccount(TAKEN, PASSWORD)
        person.waitForView("connect_instagram_button", 20_000)
        assertEquals(1, server.table("devices").all().count { it.get("user_id").asLong == 1L })
        assertEquals(1, server.table("users").all().count { it.get("email").asString == TAKEN })
    }

    private fun shows(person: Person, text: String): Boolean = shows(person.screen.window.decorView, text)

    /**
     * Depth-first walk that returns true at the first shown TextView whose whole text equals text.
     * Hidden views and partial matches never count.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
