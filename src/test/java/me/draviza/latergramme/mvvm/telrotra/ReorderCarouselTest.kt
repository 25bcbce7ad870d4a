/*
 * Checks that dragging the first of two media behind the second in the composer swaps their order.
 * The swap must show both in the composer's list and in the post_media_items ordering the server
 * stores once the post is scheduled. The class seeds one user, one profile and two processed
 * images. It then sets the account's plan and lets the group use carousels, so a two-item
 * selection opens as one carousel post. The test selects both items in the media library and opens
 * the composer with a profile picked. It drives the drag with raw touch events, sets a time one
 * day ahead and submits.
 */
package me.draviza.latergramme.mvvm.telrotra

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.media.processedImage
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.pickComposerProfile
import stubs.server.StandInServer
import java.time.LocalDateTime

/** Reordering a carousel's media in the composer: a drag in the media list, then the post scheduled. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ReorderCarouselTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Each processedImage result is spliced into the seed JSON as text.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10)}, ${processedImage("b", 20)}]}"""
            )
            // Several items make a carousel: a paid plan's selection, in a group that allows carousels.
            server.table("accounts")[1L]!!.addProperty("plan_type", "starter")
            server.table("groups")[1L]!!.addProperty("can_carousel", true)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun draggingTheFirstItemBehindTheSecondSchedulesThemInTheNewOrder() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        val library = main.getMediaLibraryFragment()!!
        val items = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A non-null holder at position 1 means the second item is bound, so both items can be
        // touched.
        person.waitUntil(20_000, "both items on screen") { items.findViewHolderForAdapterPosition(1) != null }
        // A long press on the first item and then a click on the second select both, before the
        // create-post button is pressed.
        items.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        person.settle()
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        person.settle()
        library.requireView().findViewById<View>(R.id.button_create_post).performClick()
        val page = person.pickComposerProfile()

        val media = page.requireView().findViewById<RecyclerView>(R.id.rv_post_media)
        // The cast is unchecked. Only currentList is read from it, as PostMediaItem values.
        @Suppress("UNCHECKED_CAST") val adapter = media.adapter as ListAdapter<PostMediaItem, *>
        // The test waits on both the list size and the bound holder, so it does not read positions
        // before the second item is laid out.
        person.waitUntil(10_000, "both media in the composer") { adapter.currentList.size == 2 && media.findViewHolderForAdapterPosition(1) != null }
        // Holds the ids in display order before the drag. The expected result is this list
        // reversed, so [a, b] becomes [b, a].
        val before = adapter.currentList.map { it.mediaItemId }
        // The person holds the first media down, drags it past the second and lets go.
        val from = media.findViewHolderForAdapterPosition(0)!!.itemView
        val to = media.findViewHolderForAdapterPosition(1)!!.itemView
        // Every event shares this y, the first item's vertical centre, so the drag is purely
        // horizontal.
        val y = from.top + from.height / 2f
        // Every event reuses this down time with a fresh event time, which makes them one
        // continuous gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = media.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, from.left + from.width / 2f)
        // The one-second pause after the down gives the long press that starts a drag time to fire
        // before the first move.
        person.settle(1_000)
        (1..4).forEach { touch(MotionEvent.ACTION_MOVE, from.left + from.width / 2f + (to.left - from.left + 10) * it / 4f); person.settle(100) }
        // The release lands 10 px past the second item's left plus half a width. With from.left 0,
        // width 100 and to.left 110, x is 170, beyond the second item's centre at 160.
        touch(MotionEvent.ACTION_UP, to.left + from.width / 2f + 10)
        person.settle(1_000)
        assertEquals(before.reversed(), adapter.currentList.map { it.mediaItemId })

        // Sets the schedule time directly, one day ahead and cleared to the whole minute.
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1).withSecond(0).withNano(0), false)
        person.settle()
        person.tap("btn_submit")
        person.waitUntil(10_000, "the post on the server") { server.table("grams").all().isNotEmpty() }
        // The served media are sorted by their ordering field before their ids are compared. This
        // checks the stored order, not the order of the array.
        val served = server.table("grams").all().single().getAsJsonArray("post_media_items").map { it.asJsonObject }
            .sortedBy { it.get("ordering").asInt }.map { it.get("media_item_id").asLong }
        assertEquals(before.reversed(), served)
    }
}
