package me.draviza.latergramme.mvvm.telrotra

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.gson.putEmail
import app.network.gson.putSocialProfile
import app.network.gson.putUserId
import com.google.gson.Gson
import com.ralbelia.android.core.models.SocialProfile
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * The composer (issue 14), opened signed in as the main screen's FAB opens it, against the
 * stand-in server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ComposerTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith(EMAIL, PASSWORD)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /**
     * Signed in as the sign-in screen leaves the app: with the server's token for the user.
     * (Onboarding does not open yet under the host: its data-binding mapper is not in the build.)
     */
    private fun signedIn(person: Person) {
        // A device's process has a default handler, which Crashlytics wraps; here it reports to the test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        val app = RuntimeEnvironment.getApplication()
        val token = server.table("users").all().single().get("_token").asString
        prefs.AppPreferences.getAuthTokenPreferences(app).authToken().set(token)
        person.settle()
    }

    private fun open(person: Person, extras: Intent.() -> Unit): TelroTraViewPagerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TelroTraViewPagerActivity::class.java)
        intent.putUserId(1)
        intent.putEmail(EMAIL)
        intent.extras()
        val activity = Robolectric.buildActivity(TelroTraViewPagerActivity::class.java, intent).setup().get()
        person.settle(1_000)
        return activity
    }

    private fun <T : View> TelroTraViewPagerActivity.view(name: String): T {
        val id = resources.getIdentifier(name, "id", packageName)
        return window.decorView.findViewById(id)
    }

    private fun instagram(): SocialProfile =
        Gson().fromJson("""{"id":1,"nickname":"shop","profile_type":"instagram","user_id":1}""", SocialProfile::class.java)

    @Test
    fun schedulesAPostForAProfileAtItsTime() {
        val person = Person()
        signedIn(person)
        // As the schedule calendar's "new post at this time" opens it.
        val time = System.currentTimeMillis() / 1000 + 86_400
        val composer = open(person) { putSocialProfile(instagram()); putExtra("scheduled_time", time) }
        assertEquals("shop", composer.view<TextView>("social_profile_name_text_view").text.toString())
        composer.view<View>("btn_submit").performClick()
        person.waitUntil(10_000, "the post on the server") { server.table("grams").all().isNotEmpty() }
        val gram = server.table("grams").all().single()
        assertEquals(1L, gram.get("social_profile_id").asLong)
        assertEquals(time, gram.get("scheduled_time").asLong)
        person.waitUntil(10_000, "the composer to close") { composer.isFinishing }
    }

    @Test
    fun withoutAProfileThePageAsksForOne() {
        val person = Person()
        signedIn(person)
        val composer = open(person) { }
        val label = composer.view<TextView>("display_name_text_view").text.toString()
        assertEquals(composer.getString(me.draviza.latergramme.R.string.stateless_profile_label), label)
    }
}
