package me.draviza.latergramme.mvvm.ready.view

import android.content.Intent
import com.google.gson.Gson
import com.ralbelia.android.core.models.Post
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.PublishableMetadata
import me.draviza.latergramme.R
import org.junit.After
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
        // As Person.openApp does for the host: WorkManager and FileDownloader's service.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        val downloads = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService::class.java
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, downloads),
            Robolectric.setupService(downloads).onBind(Intent(app, downloads)),
        )
        val profile = Gson().fromJson("""{"id":$profileId,"profile_type":"$profileType","group_id":1}""", SocialProfile::class.java)
        val post = Post.Builder(gramId).setProfileId(profileId)
            .setMetadata(PublishableMetadata(false).apply { caption = "hello now" }).create()
        val intent = Intent(app, ReadyPostsActivity::class.java)
            .putExtra("social_profile", profile)
            .putExtra("posts", Parcels.wrap(arrayListOf(post)))
        val activity = Robolectric.buildActivity(ReadyPostsActivity::class.java, intent).setup().get()
        person.settle()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        list.getChildAt(0).findViewById<android.view.View>(R.id.button_post_now).performClick()
        return activity
    }

    private fun gram(id: Long) = server.table("grams")[id]!!

    @Test
    fun pinterestPostNowEditsThePostToNow() {
        postNow(2, "pinterest", 1)
        person.waitUntil(10_000, "the post rescheduled") { gram(1).get("scheduled_time").asLong > 30 }
        val scheduled = gram(1).get("scheduled_time").asLong
        assert(scheduled > 30) { "scheduled_time still $scheduled" }
    }
}
