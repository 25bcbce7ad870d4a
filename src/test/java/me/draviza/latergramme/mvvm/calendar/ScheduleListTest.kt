package me.draviza.latergramme.mvvm.calendar

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.schedule.ui.PublishableAdapter
import com.google.android.material.tabs.TabLayout
import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.VideoViewActivity
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleListFragment
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivity
import me.draviza.latergramme.mvvm.viewposted.ViewPostedActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.findText
import stubs.server.StandInServer

/**
 * A profile's list of posts (scheduled, drafts, posted), a posted post with its
 * link in bio (saved from its toolbar) and its place, and a story's detail. The posted
 * post stands on a profile of its own: an Instagram list shows once each scheduled post has an image.
 * A posted video on it shows and plays.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ScheduleListTest {

    companion object {
        private val now = System.currentTimeMillis() / 1000
        private const val REEL = "https://cdn.shop.example/reel.mp4"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","display_name":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"tweets","profile_type":"twitter","group_id":1,"user_id":1},
                                      {"nickname":"looks","display_name":"looks","profile_type":"instagram","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":2,"type":"TwitterPost","caption":"spring sale","scheduled_time":${now + 86_400}},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"TwitterPost","caption":"draft idea","is_draft":true},
                            {"group_id":1,"user_id":1,"social_profile_id":2,"type":"TwitterPost","caption":"old news","scheduled_time":${now - 86_400},"posted_time":${now - 86_400}},
                            {"group_id":1,"user_id":1,"social_profile_id":3,"type":"InstagramPost","caption":"summer look","first_comment":"#summer","auto_publish":true,"location_id":"place-1","location_name":"Harbour Market","gram_type":"image","media_id":"17890","scheduled_time":${now - 7_200},"posted_time":${now - 7_200}},
                            {"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramStory","caption":"behind the scenes","scheduled_time":${now + 7_200}},
                            {"group_id":1,"user_id":1,"social_profile_id":3,"type":"InstagramPost","caption":"new reel","gram_type":"video","media_id":"17891","scheduled_time":${now - 3_600},"posted_time":${now - 3_600},
                             "post_media_items":[{"ordering":0,"media_type":"video","video_url":"$REEL"}]}],
                   "linkinbio_posts":[{"post_id":4,"instagram_profile_id":3,"link_url":"https://shop.example/summer"}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val person = Person()

    /** Signs in and opens the list of the [profile]th profile's posts; returns the profile's page, its calendar and list. */
    private fun openList(profile: Int): Fragment {
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.settle()
        val tab = main.getScheduleTabFragment()!!
        val profiles = tab.requireView().findViewById<TabLayout>(R.id.tab_layout_social_profiles)
        person.waitUntil(10_000, "the profiles") { profiles.tabCount == 3 }
        profiles.getTabAt(profile)!!.select()
        person.settle()
        val host = tab.getCurrentFragment()!!
        host.requireView().findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(1)!!.select()
        person.settle()
        return host
    }

    /** The list of [host]'s posts, apart from the calendar beside it, whose days start today. */
    private fun list(host: Fragment): View =
        host.childFragmentManager.fragments.single { it.javaClass.simpleName.endsWith("ScheduleListFragment") }.requireView()

    private fun waitFor(root: View, text: String): View {
        var found: View? = null
        person.waitUntil(10_000, "\"$text\" on the screen") { found = findText(root, text); found != null }
        return found!!
    }

    private fun tapRow(view: View) {
        var row = view
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        person.settle()
    }

    /** Taps the posted post "summer look" in [host]'s published list. */
    private fun openSummerLook(host: View) {
        host.findViewById<View>(R.id.btn_published).performClick()
        person.settle()
        tapRow(waitFor(host, "summer look"))
    }

    @Test
    fun listsTheScheduledDraftAndPostedPosts() {
        val host = list(openList(1))
        waitFor(host, "spring sale")
        host.findViewById<View>(R.id.btn_draft).performClick()
        person.settle()
        waitFor(host, "draft idea")
        host.findViewById<View>(R.id.btn_published).performClick()
        person.settle()
        waitFor(host, "old news")
        assertEquals(3, server.table("grams").all().count { it.get("social_profile_id").asInt == 2 })
    }

    @Test
    fun aPostedPostShowsAndSavesItsLinkInBio() {
        val host = list(openList(2))
        openSummerLook(host)
        val posted = person.followTo(ViewPostedActivity::class.java.name)
        waitFor(posted.window.decorView, "summer look")
        val link = waitFor(posted.window.decorView, "https://shop.example/summer")
        // The row's title stands above its subtitle, the link, so both read.
        val title = (link.parent as View).findViewById<View>(R.id.textview_title)
        assertTrue(title.height > 0 && link.top >= title.bottom)
        // The location row says what it holds, as the other option rows do.
        assertEquals("Location", posted.findViewById<View>(R.id.tag_location_layout).findViewById<TextView>(R.id.textview_title).text.toString())
        assertEquals("https://shop.example/summer", server.table("linkinbio_posts").all().single().get("link_url").asString)
        // The button that copies the first comment says so.
        val copy = posted.findViewById<TextView>(R.id.tv_copy)
        assertTrue(copy.isShown && copy.width > 0 && copy.text.toString() == "Copy first comment")

        // The link is changed and saved from the items of the screen's toolbar.
        person.tap("linkinbio_action_button")
        // The link editor says what its field holds.
        assertEquals("Link in bio", posted.findViewById<TextView>(R.id.linkinbio_title).text.toString())
        // A link that is no URL is refused, and the screen says why.
        person.type("edit_linkinbio", "not a link")
        person.tap("edit_linkinbio_url")
        waitFor(posted.window.decorView, posted.getString(R.string.invalid_linkinbio_url))
        person.type("edit_linkinbio", "https://shop.example/linen")
        person.tap("edit_linkinbio_url")
        person.tap("save_linkinbio_url")
        person.waitUntil(10_000, "the new link on the server") {
            server.table("linkinbio_posts").all().single().get("link_url").asString == "https://shop.example/linen"
        }

        // The saved link is edited again from its row; a save closes the post, which is opened anew.
        fun reopen(closing: android.app.Activity): android.app.Activity {
            person.waitUntil(10_000, "the posted post to close") { closing.isFinishing }
            person.back()
            tapRow(waitFor(host, "summer look"))
            return person.followTo(ViewPostedActivity::class.java.name)
        }
        val again = reopen(posted)
        waitFor(again.window.decorView, "https://shop.example/linen")
        person.tap("linkinbio_action_button")
        person.type("edit_linkinbio", "https://shop.example/wool")
        person.tap("edit_linkinbio_url")
        person.tap("save_linkinbio_url")
        person.waitUntil(10_000, "the second link on the server") {
            server.table("linkinbio_posts").all().single().get("link_url").asString == "https://shop.example/wool"
        }
        val third = reopen(again)
        waitFor(third.window.decorView, "https://shop.example/wool")
        assertEquals(null, findText(third.window.decorView, third.getString(R.string.hint_link_type_not_supported)))

        // A posted video shows its video, with a play sign, and a tap plays it.
        person.back()
        tapRow(waitFor(host, "new reel"))
        val reel = person.followTo(ViewPostedActivity::class.java.name)
        var row: View? = null
        person.waitUntil(10_000, "the posted video") { row = reel.findViewById<RecyclerView>(R.id.rv_posted_media)?.getChildAt(0); row != null }
        val play = row!!.findViewById<ImageView>(R.id.play_icon)
        assertTrue(row!!.isShown && row!!.width > 0 && row!!.height > 0 && play.width > 0 && play.drawable != null)
        row!!.performClick()
        val player = shadowOf(reel).nextStartedActivity
        assertEquals(VideoViewActivity::class.java.name to REEL, player.component!!.className to player.getStringExtra("videoUrl"))
    }

    @Test
    fun aTurnedPostedPostStillClosesWhenItsPostIsPopped() {
        val host = list(openList(2))
        openSummerLook(host)
        waitFor(person.followTo(ViewPostedActivity::class.java.name).window.decorView, "summer look")
        // Made again, the screen pops its post on back and, emptied, closes.
        val turned = person.turn()
        turned.onBackPressed()
        person.settle()
        assertTrue(turned.isFinishing)
    }

    @Test
    fun aPostedPostTurnedWhileLoadingShowsOnceLoaded() {
        val host = list(openList(2))
        openSummerLook(host)
        // The server holds its replies until the screen has turned, so the post's request is still pending.
        val turned = synchronized(server) {
            person.followTo(ViewPostedActivity::class.java.name)
            person.turn()
        }
        waitFor(turned.window.decorView, "https://shop.example/summer")
    }

    /** The post that [list]'s rows hold under [caption]. */
    private fun postIn(list: View, caption: String): Publishable? {
        val adapter = list.findViewById<RecyclerView>(R.id.recycler_view).adapter
        val posts = (adapter as PublishableAdapter).dataSource
        return (0 until posts.getListItemCount()).mapNotNull { posts.getPostAt(it) as? Publishable }.singleOrNull { it.getCaption() == caption }
    }

    @Test
    fun aRemovedPostLeavesTheList() {
        // The twitter profile's list, told that its scheduled post was removed, no longer shows it;
        // the server still holds it.
        val host = openList(1)
        val list = host.childFragmentManager.fragments.filterIsInstance<DefaultScheduleListFragment>().single()
        waitFor(list.requireView(), "spring sale")
        list.onPostRemoved(postIn(list.requireView(), "spring sale")!!)
        person.settle()
        assertEquals(null, findText(list.requireView(), "spring sale"))
        assertEquals(null, postIn(list.requireView(), "spring sale"))
        assertEquals(6, server.table("grams").all().size)
    }

    @Test
    fun aPostedPostShowsItsPlaceOnceItsIntentIsParceled() {
        val host = list(openList(2))
        host.findViewById<View>(R.id.btn_published).performClick()
        person.settle()
        val main = person.screen
        tapRow(waitFor(host, "summer look"))
        // On a device the post reaches the next screen in a parcel, as the system carries the intent.
        var sent: Intent? = null
        person.waitUntil(10_000, "the posted post to open") {
            sent = shadowOf(main.application).nextStartedActivity
            sent?.component?.className == ViewPostedActivity::class.java.name
        }
        val parcel = Parcel.obtain()
        sent!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        main.startActivity(Intent.CREATOR.createFromParcel(parcel))
        parcel.recycle()
        val posted = person.followTo(ViewPostedActivity::class.java.name)
        waitFor(posted.window.decorView, "summer look")
        waitFor(posted.findViewById(R.id.tag_location_layout), "Harbour Market")
    }

    @Test
    fun aStoryOpensItsDetail() {
        // A scheduled story's row in the list takes no tap; its entry in the calendar opens it.
        val host = openList(0).requireView()
        tapRow(waitFor(host, "behind the scenes"))
        val detail = person.followTo(ViewDetailActivity::class.java.name)
        waitFor(detail.window.decorView, "behind the scenes")
        assertEquals(null, server.table("grams")[5]!!.get("posted_time"))
    }
}
