/*
 * Checks that opening a story's ready-to-post notification from the signed-in main screen leads to
 * PublishStoryActivity. It then checks that the "post" extra on that activity's intent carries the
 * story gram, by unwrapping it with Parceler and comparing the caption. The server is seeded once
 * for the class with one InstagramStory gram.
 */
package me.draviza.latergramme.mvvm.story

import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.mvvm.story.activities.PublishStoryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openReadyToPostNotification
import stubs.server.StandInServer

/** A story's "ready to post" notification: the main screen opens the story's own publish screen on it. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class StoryNotificationTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[{"group_id":1,"media_type":"image","label_ids":[],"created_time":10}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramStory","gram_type":"image","caption":"swipe up","profile_type":"instagram",
                             "scheduled_time":30,"post_media_items":[{"media_item_id":1,"ordering":0,"media_type":"image"}]}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theNotificationOpensTheStoryPublishScreen() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        // Opens the notification for 1 through the Person helper after sign-in has landed on the
        // main screen.
        person.openReadyToPostNotification(1)
        val story = person.followTo(PublishStoryActivity::class.java.name)
        // Parcels.unwrap reverses Parceler's wrapping of the "post" extra back into a Publishable.
        val post = Parcels.unwrap<Publishable>(story.intent.getParcelableExtra("post"))
        assertEquals("swipe up", post.getCaption())
    }
}
