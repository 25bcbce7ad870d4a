package me.draviza.latergramme.mvvm.account.ui

import android.widget.TextView
import com.google.gson.JsonParser
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Account data kept fresh: the user, groups and profiles load after sign-in, and
 * the main screen loads them again when it opens, so changes made elsewhere show.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AccountRefreshTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith("ana@shop.example", "secret-42")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun Person.text(idName: String) = (waitForView(idName) as TextView).text.toString()

    private fun Person.accountTabShows(group: String, profiles: String) {
        (screen as MainActivity).selectTab(NavigationTab.AccountTab.ordinal)
        settle()
        waitUntil(10_000, "$group with $profiles") {
            text("group_name_text_view") == group && text("number_of_social_profile_text_view") == profiles
        }
    }

    @Test
    fun theAccountLoadsAfterSignInAndAgainWhenTheAppOpens() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        person.accountTabShows("ana@shop.example", "1 social profile")

        // Elsewhere (the web app), the group is renamed and a second profile joins it.
        server.table("groups").all().single().addProperty("name", "Shop team")
        server.table("social_profiles").add(JsonParser.parseString(
            """{"nickname":"shop_two","uid":"uid-2","profile_type":"instagram","group_id":1,"user_id":1,"account_id":1}""").asJsonObject)

        person.openApp()
        person.accountTabShows("Shop team", "2 social profiles")
    }
}
