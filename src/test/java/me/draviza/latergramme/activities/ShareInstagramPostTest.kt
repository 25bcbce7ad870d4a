/*
 * Plays the whole share flow through MainActivity against a class-wide StandInServer. The server
 * is seeded with one user, one Instagram profile, one image media item and one due gram whose
 * image file serveFirstPostMedia serves. The person signs in with storage permissions granted,
 * waits for the ready bar's caption, presses post-now and shares from ShareInstagramPostActivity,
 * then confirms the caption education dialog and the posting-as dialog in that order. Finally the
 * test waits for posted_time on the server's gram, finds the chooser among started activities, and
 * checks that the ready bar hides after going back.
 */
package me.draviza.latergramme.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import notifications.handlers.NavigationNotificationHandler.NavigationTab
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
import start.findText
import start.serveFirstPostMedia
import stubs.server.StandInServer

/** Sharing a ready post to the Instagram app: post-now in the Instagram schedule's ready bar opens the share screen; caption copied, the media downloaded and handed to Instagram, the post marked posted. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ShareInstagramPostTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // An hour before now, in epoch seconds, so the gram is already overdue when the
            // schedule loads.
            val due = System.currentTimeMillis() / 1000 - 3_600
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","display_name":"Shop Studio","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[{"group_id":1,"media_type":"image","label_ids":[],"created_time":10,"processing_bucket":"later-incoming","processing_key":"p.jpg"}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"Gram","gram_type":"image","caption":"new in store","profile_type":"instagram",
                             "scheduled_time":$due,"post_media_items":[{"media_item_id":1,"ordering":0,"media_type":"image"}]}]}"""
            )
            server.serveFirstPostMedia("p.jpg")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aReadyPostIsSharedToInstagramAndMarkedPosted() {
        val person = Person()
        val app = RuntimeEnvironment.getApplication()
        // PostPermissionFragment.storagePermissions are granted on the application's shadow before
        // sign-in, ahead of any screen that checks them.
        shadowOf(app).grantPermissions(*PermissionFragment.storagePermissions)
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        // The overdue post waits in the Instagram schedule's ready bar, whose post-now button opens the share screen.
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        // The !! calls fail the test if the schedule tab has no current fragment. The caption view
        // and the post-now button are both looked up in that fragment's view.
        val schedule = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView()
        val caption = schedule.findViewById<TextView>(R.id.tv_ready_post_caption)
        // The same caption view instance is checked again at the end, after going back, so the
        // schedule's view must still be the one found here.
        person.waitUntil(20_000, "the ready bar") { caption.isShown && caption.text.toString() == "new in store" }
        person.snapshot("instagram-schedule-ready-bar")
        schedule.findViewById<View>(R.id.btn_post_now).performClick()
        val share = person.followTo(ShareInstagramPostActivity::class.java.name) as ShareInstagramPostActivity
        assertEquals("new in store", (person.waitForView("textview_cation_details") as TextView).text.toString())

        person.tap("button_share_post")
        // The caption is already on the clipboard right after the share tap, before any dialog is
        // answered.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("new in store", clip.getItemAt(0).text.toString())
        person.waitUntil(10_000, "the caption education dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The stored profile count defaults to two, so the "posting as" dialog follows.
        person.waitUntil(10_000, "the posting-as dialog") { share.supportFragmentManager.findFragmentByTag("MultipleProfileDialog") != null }
        // The fragment found by its tag is cast to DialogFragment to reach its AlertDialog; the
        // wait just before makes sure the fragment exists.
        val posting = (share.supportFragmentManager.findFragmentByTag("MultipleProfileDialog") as DialogFragment).dialog as AlertDialog
        // The dialog names the post's profile.
        assertEquals("Posting as Shop Studio", (findText(posting.window!!.decorView, "Posting as") as TextView).text.toString())
        posting.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The media downloaded, the post is marked posted and the photo handed to Instagram with its caption.
        person.waitUntil(20_000, "the post marked posted on the server") { server.table("grams")[1L]!!.has("posted_time") }
        // generateSequence keeps taking started intents, skipping any that are not a chooser. It
        // stops at the first null, so if no chooser was started, first fails the test with
        // NoSuchElementException.
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val instagram = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.instagram.android", instagram.`package`)
        assertEquals("new in store", instagram.getStringExtra(Intent.EXTRA_TEXT))
        // Back on the schedule, the ready bar no longer offers the posted post.
        person.back()
        // isShown turns false once the view or any ancestor is not visible, so hiding the whole
        // ready bar is enough to end the wait.
        person.waitUntil(10_000, "the ready bar to drop the posted post") { !caption.isShown }
    }
}
