/*
 * Tests the manual Instagram story flow under Robolectric against a server seeded with one
 * InstagramStory gram. Its scheduled_time is an hour before the class starts, and its image is
 * served under key s.jpg. The test calls MainActivity.onManualPostNow with that gram parsed
 * through LaterGson and follows to PublishStoryActivity. It then taps share, waits for the server
 * to record posted_time, confirms the clipboard dialog, and reads the caption back from the system
 * clipboard.
 */
package me.draviza.latergramme.mvvm.story

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralbelia.android.core.network.gson.LaterGson
import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.story.activities.PublishStoryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.Person
import start.serveFirstPostMedia
import stubs.server.StandInServer

/** Publishing an Instagram story by hand: post-now on a ready post opens the story screen; downloaded, caption copied, marked posted. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PublishStoryTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Seconds since the epoch, minus an hour. For example, 1_000_000_000 ms gives
            // 1_000_000 s, and the due time becomes 996_400.
            val due = System.currentTimeMillis() / 1000 - 3_600
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[{"group_id":1,"media_type":"image","label_ids":[],"created_time":10,"processing_bucket":"later-incoming","processing_key":"s.jpg"}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramStory","gram_type":"image","caption":"swipe up","profile_type":"instagram",
                             "scheduled_time":$due,"post_media_items":[{"media_item_id":1,"ordering":0,"media_type":"image"}]}]}"""
            )
            // Registers s.jpg with the server, the processing_key of the gram's only media item.
            server.serveFirstPostMedia("s.jpg")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aReadyStoryIsDownloadedCopiedAndMarkedPosted() {
        val person = Person()
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted before sign-in so the download step does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(*PermissionFragment.storagePermissions)
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        val post = LaterGson.getGson().fromJson(server.table("grams")[1L]!!, Publishable::class.java)
        // Calls the post-now handler directly with the gram, skipping the schedule UI.
        main.onManualPostNow(post)
        person.followTo(PublishStoryActivity::class.java.name)
        // The story screen must show the gram's caption before sharing.
        assertEquals("swipe up", person.waitForView("textview_cation_details").let { (it as TextView).text.toString() })

        person.tap("button_share_post")
        // The server must mark the story posted before the clipboard dialog is confirmed; the two
        // waits run in this order.
        person.waitUntil(30_000, "the story marked posted on the server") { server.table("grams")[1L]!!.has("posted_time") }
        person.waitUntil(10_000, "the clipboard education dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        person.settle()
        // After the dialog's positive button, the clipboard's first item must hold the caption; !!
        // fails if there is no primary clip at all.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("swipe up", clip.getItemAt(0).text.toString())
    }
}
