/*
 * Signs in, opens a ready-to-post notification and follows the main screen on to the publish
 * screen. The publish tutorial comes first; its result is handed back to the publish screen by
 * hand. Storage permissions are granted, then share is tapped. Two dialogs are confirmed through
 * confirm, and the test waits for the server to mark the post posted. Last, it checks the chooser
 * intent sent to Instagram and the clipboard.
 */
package me.draviza.latergramme.mvvm.publish

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.publish.activities.PublishActivity
import me.draviza.latergramme.tutorial.activities.PublishTutorialActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openReadyToPostNotification
import start.serveFirstPostMedia
import stubs.server.StandInServer

/**
 * Manual publish from a "ready to post" notification, from the program's
 * start: the push opens the main screen on the post, which opens the publish screen; its tutorial
 * first, then share, which tells that the caption is copied, downloads the media and
 * marks the post posted on the server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PublishFromNotificationTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One user and one Instagram profile, plus one image media item that the single post
            // links through post_media_items at ordering 0.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[{"group_id":1,"media_type":"image","label_ids":[],"created_time":10,"processing_bucket":"later-incoming","processing_key":"a.jpg"}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramPost","gram_type":"image","caption":"spring sale",
                             "scheduled_time":30,
                             "post_media_items":[{"media_item_id":1,"ordering":0,"media_type":"image"}]}]}"""
            )
            // Matches the media item's processing_key.
            server.serveFirstPostMedia("a.jpg")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theNotificationsPostIsSharedAndMarkedPosted() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        val app = RuntimeEnvironment.getApplication()
        person.openReadyToPostNotification(1)
        val publish = person.followTo(PublishActivity::class.java.name) as PublishActivity
        val tutorial = person.followTo(PublishTutorialActivity::class.java.name)
        person.tap("button_next")
        person.tap("button_finish")
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).resultCode)
        // Robolectric does not pass the tutorial's result to the publish screen by itself, so the
        // test does it with the tutorial's own result code and intent.
        shadowOf(publish).receiveResult(tutorial.intent, Activity.RESULT_OK, shadowOf(tutorial).resultIntent)
        person.settle()
        // Granted only after the tutorial has returned and before share is tapped.
        shadowOf(app).grantPermissions(*PermissionFragment.storagePermissions)
        val share = me.draviza.latergramme.R.id.button_share_post
        // The share button may not be attached yet right after the result, hence the wait before
        // findViewById can be clicked.
        person.waitUntil(10_000, "the publish screen's share button") { publish.findViewById<android.view.View>(share)?.isShown == true }
        publish.findViewById<android.view.View>(share).performClick()
        // The first share teaches that the caption is on the clipboard.
        confirm(person, publish, "CaptionEducationDialog") { message ->
            val words = publish.getString(me.draviza.latergramme.R.string.copy_copy_caption_educate_text_1) + "\n\n" +
                publish.getString(me.draviza.latergramme.R.string.copy_copy_caption_educate_text_2, "Instagram")
            // The two educate texts joined by a blank line, with "Instagram" filled into the
            // second. The no-% check catches a format placeholder left unfilled.
            assertEquals(words, message)
            assertFalse(message.contains("%"))
        }
        // The stored profile count defaults to two, so the "posting as" dialog follows.
        confirm(person, publish, "MultipleProfileDialog")
        // The grams table is looked up by Long id; the !! fails if row 1 is missing.
        person.waitUntil(20_000, "the post marked posted on the server") { server.table("grams")[1L]!!.has("posted_time") }
        // The downloaded photo went to Instagram with its caption, which is also on the clipboard.
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val instagram = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.instagram.android", instagram.`package`)
        assertEquals("spring sale", instagram.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("spring sale", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Waits up to 10_000 for a DialogFragment with this tag, then passes its android.R.id.message
     * text to shows. It clicks the positive button last, so assertions inside shows run while the
     * dialog is still open. The casts throw if the fragment is not a DialogFragment or its dialog
     * is not an AlertDialog.
     */
    private fun confirm(person: Person, activity: PublishActivity, tag: String, shows: (String) -> Unit = {}) {
        person.waitUntil(10_000, tag) { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog
        shows(dialog!!.findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
