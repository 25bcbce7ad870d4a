/*
 * Signs in to a server seeded with one TikTok and two Instagram profiles and several posts,
 * scheduled relative to the current time so that some are already due. Two tests open the
 * schedule's ready bar and check the queue it leads to. One checks the bar's caption, the list
 * size and that nothing was posted. Another checks the "posting as" dialog that post now shows for
 * an Instagram post. The last checks that after returning from the TikTok share screen the queue
 * still holds the same adapter. Text is found by find, which matches substrings.
 */
package me.draviza.latergramme.mvvm.ready.view

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.MEDIA_URLS
import start.Person
import start.findText
import start.scheduleList
import stubs.server.StandInServer

/** Ready to post: the schedule's bar of posts whose time has come opens the manual-publish queue. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ReadyToPostTest {

    companion object {
        /**
         * Seconds, taken once when the class loads; each scheduled_time is an offset from it, so
         * "due" depends on when the class runs.
         */
        private val now = System.currentTimeMillis() / 1000
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The Instagram posts' photo, with every URL the app looks for.
            val media = MEDIA_URLS.joinToString(",", """{"media_type":"image",""", "}") { "\"$it\":\"http://localhost/p.jpg\"" }
            // The TikTok profile has two posts one and two hours overdue and one a day ahead.
            // Profile 2, the first Instagram profile, has two overdue posts; profile 3 has none.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"dances","profile_type":"tiktok","group_id":1,"user_id":1},
                                      {"nickname":"shop","display_name":"Shop Studio","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"cafe","display_name":"Cafe Corner","profile_type":"instagram","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","caption":"first dance","scheduled_time":${now - 7_200}},
                            {"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","caption":"second dance","scheduled_time":${now - 3_600}},
                            {"group_id":1,"user_id":1,"social_profile_id":1,"type":"TikTokPost","caption":"later dance","scheduled_time":${now + 86_400}},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"Gram","caption":"new in store","post_media_items":[$media],"scheduled_time":${now - 7_200}},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"Gram","caption":"last call","post_media_items":[$media],"scheduled_time":${now - 3_600}}]}"""
            )
            // The account may post to TikTok.
            server.table("accounts").all().single().addProperty("can_tiktok", true)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theReadyBarOpensTheQueueOfPostsDue() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        // The schedule tab fragment and its current page must exist after settle, or the !!
        // throws.
        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView()
        val more = host.findViewById<TextView>(R.id.tv_more_ready)
        person.waitUntil(10_000, "the ready bar") { more.isShown }
        // "first dance" is the oldest overdue TikTok post (now minus 7_200), so the bar shows the
        // earliest due post.
        assertEquals("first dance", host.findViewById<TextView>(R.id.tv_ready_post_caption).text.toString())

        more.performClick()
        val queue = person.followTo(ReadyPostsActivity::class.java.name)
        val list = queue.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the posts due") { find(queue.window.decorView, "first dance") }
        assertTrue(find(queue.findViewById(R.id.toolbar), queue.getString(R.string.toolbar_title_ready_posts)))
        // Two items: the profile's overdue posts. The post scheduled a day ahead is left out.
        assertEquals(2, list.adapter!!.itemCount)
        // Opening the queue posts nothing by itself.
        assertEquals(0, server.table("grams").all().count { it.has("posted_time") })
    }

    @Test
    fun postNowInTheQueueNamesTheInstagramProfileItPostsAs() {
        val person = Person()
        // Granted before sign-in, so no permission prompt comes up on this path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionFragment.storagePermissions)
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        val more = person.scheduleList(main).getCurrentFragment()!!.requireView().findViewById<TextView>(R.id.tv_more_ready)
        person.waitUntil(10_000, "the Instagram ready bar") { more.isShown }
        more.performClick()
        val queue = person.followTo(ReadyPostsActivity::class.java.name) as ReadyPostsActivity
        person.tap("button_post_now")
        // The caption education dialog is taken as the latest shown AlertDialog and confirmed with
        // its positive button.
        person.waitUntil(10_000, "the caption education dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With two Instagram profiles the "posting as" dialog names the post's profile.
        person.waitUntil(10_000, "the posting-as dialog") { queue.supportFragmentManager.findFragmentByTag("MultipleProfileDialog") != null }
        val posting = (queue.supportFragmentManager.findFragmentByTag("MultipleProfileDialog") as DialogFragment).dialog as AlertDialog
        // Both Instagram profiles exist, and the queued post belongs to profile 2, whose
        // display_name is Shop Studio.
        assertEquals("Posting as Shop Studio", (findText(posting.window!!.decorView, "Posting as") as TextView).text.toString())
    }

    /** Back from a screen it opened, the queue keeps the list it shows, scroll position and all. */
    @Test
    fun theQueueKeepsItsListWhenShownAgain() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val more = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView().findViewById<TextView>(R.id.tv_more_ready)
        person.waitUntil(10_000, "the ready bar") { more.isShown }
        more.performClick()
        val queue = person.followTo(ReadyPostsActivity::class.java.name)
        val adapter = queue.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter
        person.tap("button_post_now")
        // Post now on a TikTok post opens ShareTiktokPostActivity, which is finished at once
        // before going back to the queue.
        person.followTo(ShareTiktokPostActivity::class.java.name).finish()
        person.back()
        // assertSame shows the queue kept the same adapter instance instead of rebuilding its
        // list.
        assertSame(adapter, queue.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter)
    }

    /**
     * Unlike an exact match, contains lets a caption or title count when it is part of a longer
     * text, such as a toolbar title.
     */
    private fun find(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString().contains(text) -> true
        view is ViewGroup -> (0 until view.childCount).any { find(view.getChildAt(it), text) }
        else -> false
    }
}
