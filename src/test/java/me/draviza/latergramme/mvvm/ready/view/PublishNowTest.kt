package me.draviza.latergramme.mvvm.ready.view

import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import com.ralbelia.android.core.models.Post
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.PublishableMetadata
import me.draviza.latergramme.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Publish now (issue 17, job 1): the "ready to post" list a profile's schedule opens, its post-now
 * button, and what the server then holds.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PublishNowTest {

    private val server = StandInServer.start(
        """{"users":[{"email":"a@b.c","password":"secret","auth_token":"tok-1"}],
           "social_profiles":[{"nickname":"shop","profile_type":"twitter","group_id":1,"user_id":1},
                              {"nickname":"pins","profile_type":"pinterest","group_id":1,"user_id":1}],
           "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TwitterPost","caption":"hello","scheduled_time":30}]}"""
    )
    private val person = Person()

    @After
    fun stop() {
        server.stop()
    }

    /** Opens the ready list as the schedule tab does (MainActivity.startReadyPostsListActivity) and taps post now. */
    private fun postNow(profileId: Int, profileType: String, gramId: Int): ReadyPostsActivity {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.getAuthTokenPreferences(app).authToken().set("tok-1")
        val profile = Gson().fromJson("""{"id":$profileId,"profile_type":"$profileType","group_id":1}""", SocialProfile::class.java)
        val post = Post.Builder(gramId).setProfileId(profileId)
            .setMetadata(PublishableMetadata(false).apply { caption = "hello now" }).create()
        val intent = Intent(app, ReadyPostsActivity::class.java)
            .putExtra("social_profile", profile)
            .putExtra("posts", Parcels.wrap(arrayListOf(post)))
        val activity = Robolectric.buildActivity(ReadyPostsActivity::class.java, intent).setup().get()
        person.settle()
        activity.findViewById<android.view.View>(R.id.button_post_now).performClick()
        return activity
    }

    private fun snackbarText(activity: ReadyPostsActivity): String? {
        var text: String? = null
        person.waitUntil(10_000, "a banner") {
            text = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
            text != null
        }
        return text
    }

    private fun gram(id: Long) = server.table("grams")[id]!!

    @Test
    fun twitterPostNowPublishesOnTheServerWithTheCaption() {
        val activity = postNow(1, "twitter", 1)
        assertEquals(activity.getString(R.string.published_message), snackbarText(activity))
        assertNotNull(gram(1).get("posted_time"))
        assertEquals("hello now", gram(1).get("caption").asString)
    }

    @Test
    fun pinterestPostNowEditsThePostToNow() {
        val activity = postNow(2, "pinterest", 1)
        snackbarText(activity)
        val scheduled = gram(1).get("scheduled_time").asLong
        assert(scheduled > 30) { "scheduled_time still $scheduled" }
    }

    @Test
    fun aPostTheServerNoLongerHoldsShowsAnErrorAndChangesNothing() {
        val activity = postNow(1, "twitter", 99)
        val text = snackbarText(activity)
        assert(text != activity.getString(R.string.published_message)) { "published banner for a missing post" }
        assertNull(gram(1).get("posted_time"))
    }
}
