package me.draviza.latergramme.socialProfiles.instagram.refreshConnection

import android.widget.TextView
import me.draviza.latergramme.R
import me.draviza.latergramme.socialProfiles.facebook.FacebookHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Refresh the Facebook connection of an Instagram profile, from its detail when
 * the connection has expired: a new Facebook login (played by the host) sends its token to the
 * server, and the detail then shows auto-publish enabled.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class RefreshFacebookConnectionTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer
        private lateinit var facebook: FacebookHost

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Seeds one user and one business Instagram profile, which has no
            // `business_account_token` yet; the test later waits for that field to hold
            // "user-token".
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","display_name":"Shop","created_time":1700000000,"uid":"ig-9","is_business":true,"auto_publish_ready":true,
                                       "profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":1}]}"""
            )
            facebook = FacebookHost()
            facebook.answerUser(EMAIL)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs once after every test in the class, stopping the server and then the host.
            server.stop()
            facebook.stop()
        }
    }

    @Test
    fun sendsTheNewFacebookTokenForTheProfile() {
        val person = Person()
        // The returned detail activity is kept because `person.screen` moves on to the refresh
        // screen, and the last check needs the detail again.
        val detail = facebook.openProfileDetail(person, EMAIL, PASSWORD, "Shop",
            "me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailActivity")
        // The safe call makes a missing view count as not yet, so the wait keeps stepping the
        // looper instead of failing.
        person.waitUntil(10_000, "the expired connection") { person.view<TextView>("status_text_view")?.text == "Connection expired" }

        person.tap("enable_button")
        person.followTo("me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionActivity")
        // The subheading must name the seeded display name "Shop".
        assertEquals(true, person.view<TextView>("connection_expired_subheading_text_view")!!.text.contains("Shop"))
        person.tap("refresh_connection_button")
        facebook.logIn(person.screen, "u-1")
        // Runs the main looper so the login's answer reaches the screen before the next wait.
        person.settle()
        person.waitUntil(10_000, "the Facebook account") { (person.view<TextView>("display_name_text_view")?.text ?: "") == "Ana Shop" }
        person.tap("confirm_account_button")
        person.waitUntil(10_000, "the new token on the server") {
            // `single()` throws if the table holds other than one row, which ends the test rather
            // than the wait.
            server.table("social_profiles").all().single().get("business_account_token")?.asString == "user-token"
        }
        person.waitUntil(10_000, "the refresh closed") { person.screen.isFinishing }
        // `person.view` reads only `person.screen`, so the kept detail is searched by its resource
        // id directly.
        person.waitUntil(10_000, "the status enabled") { detail.findViewById<TextView>(R.id.status_text_view).text == "Enabled" }
    }
}
