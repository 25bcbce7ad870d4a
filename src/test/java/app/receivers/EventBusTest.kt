/*
 * Drives the app end to end under Robolectric. A Person signs in against a server seeded once per
 * class with one user, one Instagram profile and two processed media items, opens the media tab,
 * taps the first item and deletes it from the viewer. One delete is then checked three ways: the
 * tab's live data drops to one item, the main screen's view tree shows the deleted message, and
 * the server's media table keeps one row. settle() follows each step that starts UI work, so the
 * next lookup sees that step's result.
 */
package app.receivers

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity
import me.draviza.latergramme.mvvm.media.processedImage
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer

/**
 * The in-app event bus: a screen's local broadcasts reach the main screen that
 * listens on the same action: deleting a media item in its viewer takes it out of the media tab
 * ("delete-media") and the main screen shows the outcome ("status-message").
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    companion object {
        /**
         * Shared by every test in the class and started before any of them, so rows deleted by one
         * test stay deleted for the tests after it.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10)}, ${processedImage("b", 20)}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun deletingInTheViewerReachesTheMediaTabAndTheMainScreensMessage() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        val library = main.getMediaLibraryFragment()!!
        // Counts items from the view model's live data rather than from the RecyclerView, and
        // treats a value not yet loaded as 0, so the waits below poll until loading finishes.
        fun shown() = library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.size ?: 0
        person.waitUntil(20_000, "the media items") { shown() == 2 }
        val list = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the first item on screen") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        person.settle()

        // The tap on the first item starts ViewMediaActivity; followTo hands back that started
        // activity so its menu and fragments can be driven directly.
        val viewer = person.followTo(ViewMediaActivity::class.java.name) as ViewMediaActivity
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        person.settle()
        // The delete action only shows this confirmation dialog; nothing is removed until its
        // positive button is clicked.
        val confirm = viewer.supportFragmentManager.findFragmentByTag("ConfirmDeleteDialog") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        person.waitUntil(10_000, "the media tab without the item") { shown() == 1 }
        val message = main.getString(R.string.media_deleted_message)
        person.waitUntil(5_000, "the main screen's message") { shows(main.window.decorView, message) }
        assertEquals(1, server.table("media_items").all().size)
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals the given string;
     * text that only contains it does not count.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
