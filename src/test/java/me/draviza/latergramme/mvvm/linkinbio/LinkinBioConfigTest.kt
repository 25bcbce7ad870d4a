package me.draviza.latergramme.mvvm.linkinbio

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioConfigActivity
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioPageLayoutButton
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Link-in-bio page settings of an enabled page, opened by their intent after
 * sign-in: they show what the profile holds, Copy says the URL is copied, save appears once
 * something changes, and saving sends the change to the server and closes the screen.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LinkinBioConfigTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The same credentials are passed to signInToMain in the test, so the two must stay
            // equal.
            server = Person.serverWith("ana@shop.example", "secret-42")
            // The !! fails if the seed has no row 1. These values are what the screen must show:
            // the prompt fills the button label, and hero_image true checks the hero layout
            // button.
            server.table("social_profiles")[1L]!!.apply {
                addProperty("linkinbio_slug", "shop")
                addProperty("linkinbio_enabled", true)
                addProperty("linkinbio_prompt", "Shop now")
                addProperty("linkinbio_hero_image", true)
            }
        }

        /**
         * Stops the server once, after every test in the class has run.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun changedSettingsAreSavedOnTheServer() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        val app = RuntimeEnvironment.getApplication()
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        app.startActivity(
            Intent(app, LinkinBioConfigActivity::class.java)
                .putExtra("social_profile_id", 1L)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // The returned activity is kept to reach its toolbar menu and its finishing state later.
        val config = person.followTo(LinkinBioConfigActivity::class.java.name)
        // Waits up to 10 seconds for the prompt in the label field, because the form may not yet
        // hold the server's values.
        person.waitUntil(10_000, "the profile's settings") {
            person.view<TextView>("edit_text_button_label")?.text?.toString() == "Shop now"
        }
        assertEquals("shop", person.view<TextView>("text_view_linkin_bio")!!.text.toString())
        assertTrue(person.view<LinkinBioPageLayoutButton>("button_page_layout_hero")!!.isChecked)
        val menu = config.findViewById<Toolbar>(R.id.toolbar).menu
        // Save stays hidden while nothing differs from what was loaded.
        assertFalse(menu.findItem(R.id.action_save).isVisible)

        person.tap("button_copy_linkin_bio")
        // The snackbar text is matched exactly, so rewording that message breaks this wait.
        person.waitUntil(5_000, "the copied note") { person.view<TextView>("snackbar_text")?.text?.toString() == "Link in bio URL copied" }
        person.type("edit_text_default_link", "https://shop.example/summer")
        // Choosing grid unchecks hero, which the server later sees as linkinbio_hero_image false.
        person.tap("button_page_layout_grid")
        assertTrue(menu.findItem(R.id.action_save).isVisible)
        // performIdentifierAction triggers the save item as a tap would, without needing the menu
        // on screen.
        menu.performIdentifierAction(R.id.action_save, 0)
        // Finishing is the sign that the save completed, so the server row is read only after it.
        person.waitUntil(10_000, "the screen to close once saved") { config.isFinishing }

        val profile = server.table("social_profiles")[1L]!!
        assertEquals("https://shop.example/summer", profile.get("default_link").asString)
        assertEquals(false, profile.get("linkinbio_hero_image").asBoolean)
        // The prompt was never edited, so saving must keep the seeded value rather than blank it.
        assertEquals("Shop now", profile.get("linkinbio_prompt").asString)
    }
}
