/*
 * Covers post now in the ready-to-post list for two kinds of profile on one shared server. The
 * Twitter test signs in, opens the list through MainActivity.startReadyPostsListActivity, taps
 * post now and waits for posted_time and the published banner. The Pinterest test skips sign-in:
 * postNow puts the seeded token in preferences, sets up WorkManager and the download service
 * binding, and builds ReadyPostsActivity directly. It then expects the post's scheduled_time to be
 * moved past its seeded 30.
 */
package me.draviza.latergramme.mvvm.ready.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.ralbelia.android.core.models.Post
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.PublishableMetadata
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import prefs.AppPreferences
import start.Person
import stubs.server.StandInServer

/**
 * Publish now: the "ready to post" list a profile's schedule opens, its post-now
 * button, and what the server then holds; from the program's start for Twitter (publish), and
 * the Pinterest branch (post now as an edit).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PublishNowTest {

    companion object {
        private lateinit var server: StandInServer

        // One server for the class: the app keeps its hosts for the process.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Gram 1 belongs to the Twitter profile (id 1) and gram 2 to the Pinterest profile (id
            // 2); both are scheduled at 30, which the Pinterest check compares against.
            server = StandInServer.start(
                """{"users":[{"email":"a@b.c","password":"secret","auth_token":"tok-1"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"twitter","group_id":1,"user_id":1},
                                      {"nickname":"pins","profile_type":"pinterest","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TwitterPost","caption":"hello","scheduled_time":30},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"PinterestPost","caption":"pin","scheduled_time":30}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * JUnit builds a new instance for each test, so every test gets its own Person.
     */
    private val person = Person()

    /** Opens the ready list as the schedule tab does (MainActivity.startReadyPostsListActivity) and taps post now. */
    private fun postNow(profileId: Int, profileType: String, gramId: Int): ReadyPostsActivity {
        val app = RuntimeEnvironment.getApplication()
        // Matches the seeded user's auth_token, so server calls made without signing in still act
        // as that user.
        AppPreferences.getAuthTokenPreferences(app).authToken().set("tok-1")
        // As Person.openApp does for the host: WorkManager and FileDownloader's service.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        val downloads = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService::class.java
        // Bind requests for that service component get the binder of a service built by
        // Robolectric.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, downloads),
            Robolectric.setupService(downloads).onBind(Intent(app, downloads)),
        )
        // Only id, profile_type and group_id are given; every other SocialProfile field keeps
        // Gson's default.
        val profile = Gson().fromJson("""{"id":$profileId,"profile_type":"$profileType","group_id":1}""", SocialProfile::class.java)
        val post = Post.Builder(gramId).setProfileId(profileId)
            .setMetadata(PublishableMetadata(false).apply { caption = "hello now" }).create()
        val intent = Intent(app, ReadyPostsActivity::class.java)
            .putExtra("social_profile", profile)
            .putExtra("posts", Parcels.wrap(arrayListOf(post)))
        val activity = Robolectric.buildActivity(ReadyPostsActivity::class.java, intent).setup().get()
        person.settle()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The first laid-out row; it exists only after settle, otherwise getChildAt returns null.
        list.getChildAt(0).findViewById<android.view.View>(R.id.button_post_now).performClick()
        return activity
    }

    /**
     * !! throws if the grams table has no row with this id.
     */
    private fun gram(id: Long) = server.table("grams")[id]!!

    @Test
    fun twitterPostNowFromTheStartPublishesItOnTheServerAndSaysSo() {
        val main = person.signInToMain("a@b.c", "secret") as MainActivity
        // The first profile row is the Twitter one, id 1 in the seed.
        val profile = Gson().fromJson(server.table("social_profiles").all().first(), SocialProfile::class.java)
        val post = Post.Builder(1).setProfileId(profile.id)
            .setMetadata(PublishableMetadata(false).apply { caption = "hello now" }).create()
        main.startReadyPostsListActivity(profile, arrayListOf(post))
        person.followTo(ReadyPostsActivity::class.java.name)
        assertEquals("hello now", person.view<TextView>("text_view_description")?.text?.toString())

        person.tap("button_post_now")
        // Publishing a Twitter post sets posted_time on the gram row.
        person.waitUntil(10_000, "the post published on the server") { gram(1).has("posted_time") }
        val published = person.screen.getString(R.string.published_message)
        person.waitUntil(5_000, "the published banner") { shows(person.screen.window.decorView, published) }
        // The seed caption was "hello", so "hello now" shows that publishing sent the caption from
        // the list.
        assertEquals("hello now", gram(1).get("caption").asString)
    }

    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun pinterestPostNowEditsThePostToNow() {
        postNow(2, "pinterest", 2)
        // Pinterest post now does not set posted_time; it edits scheduled_time to a later value,
        // so the test only checks that the value grew past 30.
        person.waitUntil(10_000, "the post rescheduled") { gram(2).get("scheduled_time").asLong > 30 }
        val scheduled = gram(2).get("scheduled_time").asLong
        assert(scheduled > 30) { "scheduled_time still $scheduled" }
    }
}
