/*
 * Opens the sign-in form from onboarding and clicks the link in the forgot-password text by
 * invoking its ClickableSpan's onClick directly. It then reads the intent Robolectric recorded as
 * started, instead of a launched activity, and checks that it is a VIEW intent for the
 * reset-password path on the server's own URL. The server is seeded with one user through
 * Person.serverWith and started once for the class.
 */
package me.draviza.latergramme.mvvm.onboard

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/** Forgot password: the sign-in form's link opens the API host's reset page. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith("mia@shop.example", "secret-42")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theForgotPasswordLinkOpensTheResetPageOfTheApiHost() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.tap("btn_sign_in")

        val link = person.waitForView("tv_forgot_password") as TextView
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(link)

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Built from server.url, so the app's API host has to be this server for the assertion to
        // hold.
        assertEquals("${server.url}/user/reset_password", opened.dataString)
        // Following the link must not sign in or register a device.
        assertEquals(0, server.table("devices").all().size)
    }
}
