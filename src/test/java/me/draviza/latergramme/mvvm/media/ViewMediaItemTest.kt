/*
 * Covers opening a media item from the media tab and what the viewer then does with it. Confirming
 * a delete through the viewer's dialog removes the item's row on the server, and a video item's
 * play control leads to the player, which reports a failed URL with a toast. The class-wide server
 * holds two images and one video. viewFirstItem, which the other tests in this package also use,
 * signs in, taps the chosen item and returns the viewer with the item's id; processedImage builds
 * the JSON for each seeded item.
 */
package me.draviza.latergramme.mvvm.media

import android.content.DialogInterface
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.VideoViewActivity
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity
import me.draviza.latergramme.mvvm.medianote.MediaNoteActivity
import bundles.BundleMediaParser
import com.ralbelia.android.core.models.Media
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.MEDIA_URLS
import start.Person
import stubs.server.StandInServer

/** A media item, from the program's start: tapped in the media tab, viewed, deleted. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ViewMediaItemTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The video entry starts from processedImage: its quoted "image" value becomes
            // "video", and its closing brace is replaced with a video_url field, which the player
            // is later expected to receive.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10)}, ${processedImage("b", 20)},
                     ${processedImage("v", 5).replace("\"image\"", "\"video\"").dropLast(1)},"video_url":"https://cdn.example/v.mp4"}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aTappedItemOpensItsViewerWhoseDeleteRemovesItFromTheServer() {
        val person = Person()
        // The row count is read at the start, not fixed, because the tests share the server and
        // their order is not set.
        val before = server.table("media_items").all().size
        val (viewer, id) = viewFirstItem(person)
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        person.settle()
        // settle lets the dialog fragment appear before it is looked up by tag; the cast fails if
        // no such dialog is there.
        val confirm = viewer.supportFragmentManager.findFragmentByTag("ConfirmDeleteDialog") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait passes only when there is exactly one row fewer than before.
        person.waitUntil(10_000, "the item deleted on the server") { server.table("media_items").all().size == before - 1 }
        person.waitUntil(5_000, "the viewer closed") { viewer.isFinishing }
        // Once the row is gone, reading the viewer's id from the table gives null.
        assertNull(server.table("media_items")[id])
    }

    @Test
    fun aVideoItemsPlayControlOpensThePlayerWhichSaysWhenTheVideoFails() {
        val person = Person()
        // which selects the first item whose isVideo is true, which is the seeded video.
        val (viewer, _) = viewFirstItem(person) { it.isVideo }
        val play = viewer.findViewById<ViewGroup>(R.id.play_video_icon)
        // The control must be on screen with a non-zero size, or the touch sent to its centre
        // below would land on something else.
        assertTrue(play.isShown && play.width > 0 && play.height > 0)
        assertNotNull((play.getChildAt(0) as ImageView).drawable)
        // A finger on the play control: the touch falls through it to the picture, which plays.
        val at = IntArray(2).also { play.getLocationInWindow(it) }
        // Down, then up, at one point in the window: the control's window position plus half its
        // width and height. The events go to the decor view, so they take the window's normal
        // touch path.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            viewer.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + play.width / 2f, at[1] + play.height / 2f, 0))
        }
        person.settle()
        val player = person.followTo(VideoViewActivity::class.java.name)
        val video = shadowOf(player.findViewById<VideoView>(R.id.video_view))
        // The player is handed the seeded video_url exactly as written.
        assertEquals("https://cdn.example/v.mp4", video.videoURIString)
        // The player fails to open the URL, as VideoView reports it.
        video.onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        person.settle()
        // The failure shows only as a toast; the most recent dialog is not showing.
        assertEquals("This video can't be played.", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}

/** Signs in, opens the media tab and taps its first item ([which] picks among them); the viewer and the id of the item it shows. */
internal fun viewFirstItem(person: Person, which: (Media) -> Boolean = { true }): Pair<ViewMediaActivity, Long> {
    val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
    // The media tab is selected by the ordinal of its NavigationTab entry.
    main.selectTab(NavigationTab.MediaTab.ordinal)
    person.settle()
    val library = main.getMediaLibraryFragment()!!
    // The loaded list must be non-empty before the position is looked up in it.
    person.waitUntil(20_000, "the media items") { library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.isNotEmpty() == true }
    val list = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    // The index in the loaded list is used as the adapter position, so the list and the adapter
    // must be in the same order.
    val at = library.mediaViewModel.mediaLibraryDataSourceLiveData.value!!.mediaItems.indexOfFirst(which)
    // A view holder exists only once the row at that position has been laid out.
    person.waitUntil(10_000, "the item on screen") { list.findViewHolderForAdapterPosition(at) != null }
    list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    person.settle()
    val viewer = person.followTo(ViewMediaActivity::class.java.name) as ViewMediaActivity
    // The id is parsed from the viewer's intent extras, so it is the id of the item the viewer was
    // given; the !! calls fail if parsing gives null or the id is null.
    return viewer to BundleMediaParser(viewer.intent.extras).parse()!!.id!!.toLong()
}

/** A processed image: the app opens only items whose image, thumbnail and resolution URLs all exist. */
internal fun processedImage(name: String, created: Int) = """{"group_id":1,"media_type":"image","label_ids":[],"created_time":$created,""" +
    MEDIA_URLS.joinToString(",") { "\"$it\":\"https://cdn.example/$name.jpg\"" } + "}"
