package me.draviza.latergramme.mvvm.ready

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
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Publish now (issue 17, job 1): signed in, the ready-to-post list the schedule tab opens for a
 * Twitter profile, its post-now button, against the stand-in server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PublishNowTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"twitter","group_id":1,"user_id":1}],
                   "grams":[{"social_profile_id":1,"group_id":1,"user_id":1,"caption":"Sale today","scheduled_time":1000}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun postNowOnATwitterPostPublishesItOnTheServerAndSaysSo() {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn("ana@shop.example", "secret-42")
        val main = person.followTo(Person.MAIN) as MainActivity

        val profile = Gson().fromJson(server.table("social_profiles").all().single(), SocialProfile::class.java)
        val gram = server.table("grams").all().single()
        val post = Post(gram.get("id").asInt).apply {
            socialProfileId = profile.id
            metadata = PublishableMetadata(false).apply { caption = "Sale today" }
        }
        main.startReadyPostsListActivity(profile, arrayListOf(post))
        person.followTo(ReadyPostsActivity::class.java.name)
        assertEquals("Sale today", person.view<TextView>("text_view_description")?.text?.toString())

        person.tap("button_post_now")
        person.waitUntil(20_000, "the post published on the server") { server.table("grams").all().single().has("posted_time") }
        val published = person.screen.getString(R.string.published_message)
        person.waitUntil(5_000, "the published banner") { shows(person.screen.window.decorView, published) }
        assertEquals("Sale today", server.table("grams").all().single().get("caption").asString)
    }

    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
