/*
 * Runs the TikTok share flow under Robolectric against a server seeded once for the class. The
 * seed holds one user, one tiktok profile, one video media item, and two TikTokPost grams
 * scheduled at 30 and 20. The first test opens the ready posts list straight from MainActivity,
 * follows post-now to the share screen, confirms two dialogs, and waits for posted_time on gram 1.
 * The second opens the schedule tab, waits for the ready bar, and checks the share screen's
 * profile extra, caption and toolbar width. Both grant the storage permissions through the
 * application shadow before signing in.
 */
package me.draviza.latergramme.mvvm.sharetiktokpost

import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.gson.LaterGson
import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.ready.view.ReadyPostsActivity
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivity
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
import start.serveFirstPostMedia
import start.MEDIA_URLS
import stubs.server.StandInServer

/** Sharing a ready post to the TikTok app, from the program's start: downloaded, shared, marked posted on the server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ShareTiktokPostTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Both grams use the same media item, so either post needs only the one video.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"dance","display_nickname":"dance","profile_type":"tiktok","group_id":1,"user_id":1}],
                   "media_items":[{"group_id":1,"media_type":"video","label_ids":[],"created_time":10,"processing_bucket":"later-incoming","processing_key":"v.mp4"}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","gram_type":"video","caption":"new moves","profile_type":"tiktok",
                             "scheduled_time":30,"post_media_items":[{"media_item_id":1,"ordering":0,"media_type":"video"}]},
                            {"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","gram_type":"video","caption":"warm up","profile_type":"tiktok",
                             "scheduled_time":20,"post_media_items":[{"media_item_id":1,"ordering":0,"media_type":"video"}]}]}"""
            )
            // The account may post to TikTok, so the schedule shows the profile.
            server.table("accounts").all().single().addProperty("can_tiktok", true)
            // Registers v.mp4 with the server under the URL fields listed: "video_url" followed by
            // MEDIA_URLS.
            server.serveFirstPostMedia("v.mp4", listOf("video_url") + MEDIA_URLS)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aReadyPostIsSharedToTikTokAndMarkedPosted() {
        val person = Person()
        val app = RuntimeEnvironment.getApplication()
        // Marks this package as installed in Robolectric's package manager, which otherwise knows
        // no other apps.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.zhiliaoapp.musically" })
        // The spread operator passes the permission array as varargs.
        shadowOf(app).grantPermissions(*PermissionFragment.storagePermissions)
        // The cast fails at once if sign-in ends anywhere other than MainActivity.
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        val profile = Gson().fromJson(server.table("social_profiles").all().first(), SocialProfile::class.java)
        // Looks the gram up by id 1; !! fails the test if no such row exists.
        val post = LaterGson.getGson().fromJson(server.table("grams")[1L]!!, Publishable::class.java)
        // Opens the ready list with only this one post, without going through the schedule.
        main.startReadyPostsListActivity(profile, arrayListOf(post))
        person.followTo(ReadyPostsActivity::class.java.name)
        person.tap("button_post_now")
        person.followTo(ShareTiktokPostActivity::class.java.name)
        // Share raises a confirmation dialog first, and its positive button is pressed straight
        // away.
        person.tap("button_share_post")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        person.settle()
        // The as? cast lets a dialog that is not an AlertDialog keep the wait going instead of
        // throwing. Only a showing dialog whose message mentions TikTok ends the wait.
        person.waitUntil(20_000, "the caption copied dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)?.text?.contains("TikTok") == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Completion is judged only by the server gaining posted_time on gram 1, allowing up to
        // 30_000.
        person.waitUntil(30_000, "the post marked posted on the server") { server.table("grams")[1L]!!.has("posted_time") }
    }

    /** Post-now in the TikTok schedule's ready bar opens the TikTok share screen, with the profile's nickname. */
    @Test
    fun theTikTokReadyBarsPostNowOpensTheTikTokShareScreen() {
        val person = Person()
        // The class shares one sandbox: the first test to run names the process the other's workers run in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionFragment.storagePermissions)
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        // The tab is chosen by the ordinal of ScheduleTab in NavigationTab.
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        // Each !! fails the test if the schedule tab or its current fragment is not there yet.
        val schedule = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView()
        val caption = schedule.findViewById<TextView>(R.id.tv_ready_post_caption)
        // The bar must show "warm up", the gram scheduled at 20, not "new moves" at 30.
        person.waitUntil(20_000, "the ready bar") { caption.isShown && caption.text.toString() == "warm up" }
        schedule.findViewById<View>(R.id.btn_post_now).performClick()
        val share = person.followTo(ShareTiktokPostActivity::class.java.name)
        // The share screen must receive the profile's nickname "dance" as its TIKTOK_PROFILE_NAME
        // extra.
        assertEquals("dance", share.intent.getStringExtra("TIKTOK_PROFILE_NAME"))
        // The view id name is spelled textview_cation_details in the layout, and the lookup uses
        // it as it stands.
        assertEquals("warm up", (person.waitForView("textview_cation_details") as TextView).text.toString())
        // The toolbar spans its app bar.
        val toolbar = person.waitForView("toolbar")
        // The toolbar's width must equal its parent's width.
        assertEquals((toolbar.parent as View).width, toolbar.width)
    }
}
