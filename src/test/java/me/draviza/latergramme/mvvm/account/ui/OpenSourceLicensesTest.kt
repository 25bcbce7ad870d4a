/*
 * Signs in, opens the account tab, waits for the profile count to show, then taps the licences
 * row. The test checks that a WebViewActivity loads the bundled licences page and that the page
 * names specific libraries with their licences.
 */
package me.draviza.latergramme.mvvm.account.ui

import android.webkit.WebView
import android.widget.TextView
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Open-source licences from the account tab: the row opens the app's licences
 * page, which names the libraries the app ships and their licences.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class OpenSourceLicensesTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server holds only the user this test signs in as.
            server = Person.serverWith("ana@shop.example", "secret-42")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theLicencesRowShowsTheLibrariesAndTheirLicences() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()
        // The check accepts any non-empty text, so it only confirms the tab has bound its account
        // data before the tap.
        person.waitUntil(10_000, "the account") { (person.view<TextView>("number_of_social_profile_text_view")?.text ?: "").isNotEmpty() }
        person.tap("layout_open_source_licenses")

        val screen = person.followTo("me.draviza.latergramme.activities.WebViewActivity")
        val web = person.waitForView("webview_help") as WebView
        // The shadow records the last URL the WebView was asked to load, which is an android_asset
        // file URL.
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("file:///android_asset/open_source_licenses.html", url)
        // The WebView is not rendered on the host: read the page it loads from the screen's assets.
        val page = screen.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("com.squareup.okhttp3:okhttp 4.12.0: <a href=\"http://www.apache.org/licenses/LICENSE-2.0.txt\">The Apache Software License, Version 2.0</a>"))
        assertTrue(page.contains("com.facebook.android:facebook-login"))
    }
}
