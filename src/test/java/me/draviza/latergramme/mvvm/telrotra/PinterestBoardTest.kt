package me.draviza.latergramme.mvvm.telrotra

import android.view.View
import androidx.fragment.app.FragmentActivity
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectPinterestBoardFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.findText
import start.openScheduledPost
import stubs.server.StandInServer

/**
 * Pinterest boards: a scheduled Pin opened in the composer lists its profile's
 * boards from the server; the board picked is saved on the post there.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PinterestBoardTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The scheduled time is worked out once, when the class loads: now in epoch seconds
            // plus 86,400, which is one day. This keeps the Pin in the future when it is opened.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"pins","profile_type":"pinterest","group_id":1,"user_id":1,"token":"pin-token"}],
                   "boards":[{"name":"Spring","social_profile_id":2},{"name":"Summer","social_profile_id":2}],
                   "media_items":[{"group_id":1,"media_type":"image","image_url":"http://127.0.0.1:9/a.jpg"}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":2,"type":"PinterestPost","caption":"spring pin","album":"1",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400},
                             "post_media_items":[{"id":1,"media_item_id":1,"media_type":"image","image_url":"http://127.0.0.1:9/a.jpg","ordering":0,"user_tags":[]}]}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun picksAnotherBoardForAScheduledPin() {
        val person = Person()
        person.openScheduledPost("ana@shop.example", "spring pin")

        person.tap("pinterest_select_board_container")
        val activity = person.screen as FragmentActivity
        var picker: SelectPinterestBoardFragment? = null
        // The block stores the fragment in picker as a side effect. It counts as found only once
        // the fragment has a view, because requireView below would throw before that.
        person.waitUntil(10_000, "the board picker") {
            picker = activity.supportFragmentManager.fragments.filterIsInstance<SelectPinterestBoardFragment>().firstOrNull()
            picker?.view != null
        }
        var board: View? = null
        // picker!! relies on the wait above having ended with a fragment found.
        person.waitUntil(10_000, "the Summer board") { board = findText(picker!!.requireView(), "Summer"); board != null }
        // The text view that shows "Summer" need not carry the click listener itself, so this
        // walks up its parents until one does.
        while (!board!!.hasOnClickListeners()) board = board!!.parent as View
        board!!.performClick()

        person.waitUntil(10_000, "the board on the server") {
            // The read is synchronized on the server, so it does not race the request that updates
            // the gram. single() also asserts that picking a board created no second gram.
            synchronized(server) { server.table("grams").all().single().get("album")?.asString == "2" }
        }
        // The caption is unchanged from the seed, so the update changed the board without dropping
        // other fields.
        assertEquals("spring pin", server.table("grams").all().single().get("caption").asString)
    }
}
