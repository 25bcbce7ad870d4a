/*
 * Runs Instagram auto-publish setup twice from a business profile's detail screen, once per
 * Facebook user. The host answers Graph requests by path, so u-1 and u-2 each get their own user,
 * accounts and page entries: u-1's page-7 carries an instagram_business_account with id ig-9, the
 * seeded profile's uid, while u-2's page-8 carries none. The u-2 login must leave the server's
 * profile untouched and show the linking steps; the u-1 login must mark it ready with a token and
 * close setup, after which the detail shows "Enabled".
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish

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
 * Instagram auto-publish setup, from the business profile's detail: a Facebook
 * login (played by the host) whose pages hold no Instagram account shows how to link one and
 * changes nothing; one whose page holds the profile refreshes the token on the server, and the
 * detail then shows auto-publish enabled.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AutoPublishSetupTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer
        private lateinit var facebook: FacebookHost

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The single profile is a business account with auto_publish_ready false, so its
            // detail offers Enable; its uid ig-9 is what page-7's instagram_business_account
            // points at.
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","display_name":"Shop","created_time":1700000000,"uid":"ig-9","is_business":true,"auto_publish_ready":false,
                                       "profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":1}]}"""
            )
            facebook = FacebookHost()
            // answerUser makes "me" answer u-1; u-2's details are only served through their own
            // path entries below.
            facebook.answerUser(EMAIL)
            facebook.answer("u-1/accounts", """{"data":[{"id":"page-7","name":"Shop Page","access_token":"page-token-7"}]}""")
            facebook.answer("page-7", """{"id":"page-7","name":"Shop Page","access_token":"page-token-7","instagram_business_account":{"id":"ig-9"}}""")
            // u-2 manages a page that no Instagram account is linked to.
            facebook.answer("u-2", """{"id":"u-2","name":"Ana Studio","short_name":"Ana","email":"$EMAIL","picture":{"data":{"url":""}}}""")
            facebook.answer("u-2/accounts", """{"data":[{"id":"page-8","name":"Studio Page","access_token":"page-token-8"}]}""")
            facebook.answer("page-8", """{"id":"page-8","name":"Studio Page","access_token":"page-token-8"}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            facebook.stop()
        }
    }

    /**
     * single() relies on the seeded Instagram profile being the table's only row; a second row
     * would make it throw.
     */
    private fun instagram() = server.table("social_profiles").all().single()

    @Test
    fun linksTheBusinessProfileThroughItsFacebookPage() {
        val person = Person()
        val detail = facebook.openProfileDetail(person, EMAIL, PASSWORD, "Shop",
            "me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailActivity")
        // "Enable" shows while auto_publish_ready is false.
        person.waitUntil(10_000, "the enable button") { person.view<TextView>("enable_button")?.text == "Enable" }
        person.tap("enable_button")
        person.followTo("me.draviza.latergramme.socialProfiles.instagram.autopublish.AutoPublishSetupActivity")

        // A Facebook account whose page holds no Instagram account: the steps to link one show.
        person.tap("login_facebook_button")
        facebook.logIn(person.screen, "u-2")
        person.settle()
        person.waitUntil(10_000, "the Facebook account") { (person.view<TextView>("display_name_text_view")?.text ?: "") == "Ana Studio" }
        person.tap("confirm_account_button")
        person.waitForView("go_to_instagram_button")
        // Gson's get returns null for an absent member, so a null here means no token was ever
        // written to the profile.
        assertEquals(false, instagram().get("auto_publish_ready").asBoolean)
        assertEquals(null, instagram().get("business_account_token"))
        // Two backs leave the linking steps for the screen that holds login_facebook_button, which
        // the second login taps.
        person.screen.onBackPressed()
        person.settle()
        person.screen.onBackPressed()
        person.settle()

        // The account whose page holds the profile.
        person.tap("login_facebook_button")
        facebook.logIn(person.screen, "u-1")
        person.settle()
        person.waitUntil(10_000, "the Facebook account") { (person.view<TextView>("display_name_text_view")?.text ?: "") == "Ana Shop" }
        person.tap("confirm_account_button")
        person.waitUntil(10_000, "the profile ready to auto-publish") { instagram().get("auto_publish_ready")?.asBoolean == true }
        // "user-token" is the token FacebookHost.logIn hands every login, so the server stores the
        // user's token and not page-token-7.
        assertEquals("user-token", instagram().get("business_account_token").asString)
        person.waitUntil(10_000, "the setup closed") { person.screen.isFinishing }
        // The detail activity was kept from openProfileDetail, so its status is read directly once
        // setup has finished.
        person.waitUntil(10_000, "the status enabled") { detail.findViewById<TextView>(R.id.status_text_view).text == "Enabled" }
    }
}
