package me.draviza.latergramme.mvvm.linkinbio

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioCompleteFragment
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioConfigFragment
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioPageLayoutButton
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioSetupActivity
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
import java.util.Locale
import start.Person
import stubs.server.StandInServer

/**
 * Link-in-bio page setup, opened by its intent after sign-in as a link from the
 * host would: intro, then the page settings, then next enables the page on the server; a refused
 * save shows the server's answer and keeps the settings open.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LinkinBioSetupTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith("ana@shop.example", "secret-42")
            // Only the slug is set here, so the enabled flag read back later comes from the setup
            // itself.
            server.table("social_profiles")[1L]!!.addProperty("linkinbio_slug", "shop")
            // Another group's profile, which this user may not change.
            server.table("social_profiles").add(
                com.google.gson.JsonParser.parseString("""{"nickname":"other","profile_type":"instagram","group_id":2,"user_id":2}""").asJsonObject
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * The cast to FragmentActivity lets callers check which fragment fills R.id.container; it
     * fails if followTo lands on another activity.
     */
    private fun openSetup(person: Person, socialProfileId: Long): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        app.startActivity(
            Intent(app, LinkinBioSetupActivity::class.java)
                .putExtra("social_profile_id", socialProfileId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        val setup = person.followTo(LinkinBioSetupActivity::class.java.name) as FragmentActivity
        // This first next leaves the intro, so callers can type straight into the settings fields.
        person.tap("button_next")
        return setup
    }

    @Test
    fun settingUpThePageEnablesItOnTheServer() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")

        // The server refuses another group's profile: its answer shows and the settings stay open.
        val refused = openSetup(person, 2L)
        person.type("edit_text_button_label", "Mine now")
        person.tap("button_next")
        person.waitUntil(10_000, "the server's refusal") {
            // Any snackbar containing 404 counts, since the refusal's status is what the server
            // answers for the other group's profile.
            person.view<TextView>("snackbar_text")?.text?.contains("404") == true
        }
        // The settings fragment is still in the container: a failed save must not advance to the
        // complete step.
        assertTrue(refused.supportFragmentManager.findFragmentById(R.id.container) is LinkinBioConfigFragment)
        // has() rather than a false value: the refused request must leave row 2 without the field
        // at all.
        assertFalse(server.table("social_profiles")[2L]!!.has("linkinbio_enabled"))
        // Finished before profile 1's run, so two setup activities are not open at once.
        refused.finish()

        val setup = openSetup(person, 1L)
        // Waits for the field in this second activity before typing into it.
        person.waitForView("edit_text_button_label")
        person.type("edit_text_button_label", "Shop now")
        person.type("edit_text_default_link", "https://shop.example/spring")
        person.tap("button_page_layout_hero")
        // Tapping hero checks it, and the server should then receive linkinbio_hero_image true.
        assertTrue(person.view<LinkinBioPageLayoutButton>("button_page_layout_hero")!!.isChecked)
        person.snapshot("linkinbio-config")
        person.tap("button_next")
        person.waitUntil(10_000, "the setup's last step") {
            setup.supportFragmentManager.findFragmentById(R.id.container) is LinkinBioCompleteFragment
        }
        val profile = server.table("social_profiles")[1L]!!
        assertEquals(true, profile.get("linkinbio_enabled").asBoolean)
        assertEquals("Shop now", profile.get("linkinbio_prompt").asString)
        assertEquals("https://shop.example/spring", profile.get("default_link").asString)
        assertEquals(true, profile.get("linkinbio_hero_image").asBoolean)
        // On the complete step, next closes the activity; isFinishing is checked at once, without
        // a wait.
        person.tap("button_next")
        assertTrue(setup.isFinishing)
    }

    /** On a phone set to Turkish the page is set up for the profile type "instagram" too. */
    @Test
    fun aTurkishPhoneSendsTheProfileTypeInPlainLetters() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        // Kept so that the finally block can put it back, because Locale.setDefault affects the
        // whole process and would leak into later tests.
        val locale = Locale.getDefault()
        // deepCopy, so that the setup's writes to row 1 during this test do not alter the copy
        // that is written back.
        val profile = server.table("social_profiles")[1L]!!.deepCopy()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val setup = openSetup(person, 1L)
            person.type("edit_text_button_label", "Shop now")
            person.tap("button_next")
            person.waitUntil(10_000, "the setup's last step") {
                setup.supportFragmentManager.findFragmentById(R.id.container) is LinkinBioCompleteFragment
            }
            // The stored type must still be the plain lower-case word after the save.
            assertEquals("instagram", server.table("social_profiles")[1L]!!.get("profile_type").asString)
        } finally {
            Locale.setDefault(locale)
            // Replaces the whole row with the saved copy, returning row 1 to its state before this
            // test.
            server.table("social_profiles").rows[1L] = profile
        }
    }
}
