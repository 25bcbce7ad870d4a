/*
 * Exercises the saved-caption list screen under Robolectric against one test server that is
 * started for the whole class and signed into by every test. openList signs in and builds
 * SavedCaptionActivity with the post caption type. openNewCaptionForm taps the toolbar's add item
 * and waits until detailOf finds a SavedCaptionDetailFragment with a view. The tests type into
 * that form, save or delete, and check the server's saved_captions table, reading it inside
 * synchronized(server). All tests share the same server object and its tables, so any rows one
 * test leaves behind are still there for the next.
 */
package me.draviza.latergramme.mvvm.savedcaptions

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.raws.savedcaptions.Caption
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivity
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionDetailFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/** Saved captions: create, edit and delete, on the list the caption screen opens. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SavedCaptionEditTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts the server through Person.serverWith with the same credentials that openList
            // later signs in with.
            server = Person.serverWith("ana@shop.example", "secret-42")
        }

        /**
         * Runs once after the last test in the class.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Yields the view of the first detail fragment that still has one, or null. A detail fragment
     * whose view is gone is skipped, so null is how the tests tell that the list is showing again.
     */
    private fun detailOf(screen: SavedCaptionActivity): View? =
        screen.supportFragmentManager.fragments.firstOrNull { it is SavedCaptionDetailFragment && it.view != null }?.view

    /** Signs in and opens the list as the caption screen does (PostCaptionActivity.onSavedCaptionClick). */
    private fun openList(person: Person): ActivityController<SavedCaptionActivity> {
        // Signing in must come first, because the list is opened from an already signed-in
        // session.
        person.signInToMain("ana@shop.example", "secret-42")
        // Lets the main screen's start-up work settle for 2_000 before the list is built.
        person.settle(2_000)
        val intent = Intent(RuntimeEnvironment.getApplication(), SavedCaptionActivity::class.java)
            .putExtra("CAPTION_TYPE", "CAPTION_TYPE_POST")
        // setup() drives the activity through create, start, resume and visible so its views
        // exist. The settle that follows lets the list's first load run.
        return Robolectric.buildActivity(SavedCaptionActivity::class.java, intent).setup().also { person.settle() }
    }

    /** Opens the list and taps add. */
    private fun openNewCaptionForm(person: Person, list: ActivityController<SavedCaptionActivity> = openList(person)): SavedCaptionActivity {
        // Callers may pass an already open list controller, as aTurnedScreenKeepsItsBackStack does
        // after recreating it; otherwise a fresh openList is used.
        val screen = list.get()
        // performIdentifierAction runs the add item's handler as a tap would, without the menu
        // having to be drawn.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add, 0)
        person.waitUntil(10_000, "the new caption form") { detailOf(screen) != null }
        return screen
    }

    @Test
    fun createsEditsAndDeletesASavedCaption() {
        val person = Person()
        val screen = openNewCaptionForm(person)
        // Re-reads the detail view on every call, since the form is closed and reopened during the
        // test and a held view would go stale.
        fun detail(): View? = detailOf(screen)
        // Saving waits for both a title and a text.
        detail()!!.findViewById<TextView>(R.id.editTextTitle).text = "Launch"
        // Settling lets the form react to the typed title before the save button's state is read.
        person.settle()
        // With a title but no text, save must stay disabled.
        assertFalse(detail()!!.findViewById<View>(R.id.save_button).isEnabled)
        detail()!!.findViewById<TextView>(R.id.editTextCaption).text = "New collection out now #launch"
        person.settle()
        detail()!!.findViewById<View>(R.id.save_button).performClick()
        // The server is read under its own lock while the app may be writing to it.
        person.waitUntil(10_000, "the caption on the server") { synchronized(server) { server.table("saved_captions").all().isNotEmpty() } }
        // single() also fails if the click created more than one row.
        assertEquals("New collection out now #launch", server.table("saved_captions").all().single().get("content").asString)

        // The list shows it; a tap opens it for editing.
        person.waitUntil(10_000, "the list") { detail() == null }
        // The list is drawn anew each time it shows again.
        val list = { screen.findViewById<RecyclerView>(R.id.saved_captions) }
        // A view holder exists only once the adapter has bound and laid out row 0.
        person.waitUntil(10_000, "the caption in the list") { list().findViewHolderForAdapterPosition(0) != null }
        assertEquals("Launch", list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).text.toString())
        // Tapping the row opens the same detail form, now filled with the saved caption.
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        person.waitUntil(10_000, "the edit form") { detail() != null }
        assertEquals("Launch", detail()!!.findViewById<TextView>(R.id.editTextTitle).text.toString())
        detail()!!.findViewById<TextView>(R.id.editTextTitle).text = "Launch day"
        person.settle()
        detail()!!.findViewById<View>(R.id.save_button).performClick()
        person.waitUntil(10_000, "the new title on the server") {
            // single() confirms that the edit changed the existing row rather than adding a second
            // one.
            synchronized(server) { server.table("saved_captions").all().single().get("title").asString == "Launch day" }
        }

        // Opened again, the caption is deleted from its menu.
        person.waitUntil(10_000, "the list") { detail() == null }
        // Waits on the row's text because the list may first show the old title. While no row
        // exists the safe-call chain gives "null", so the wait simply continues.
        person.waitUntil(10_000, "the edited row") {
            list().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.title)?.text.toString() == "Launch day"
        }
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        person.waitUntil(10_000, "the edit form") { detail() != null }
        // clickMenuItem runs the activity's options-menu handler for delete on the open edit form.
        org.robolectric.Shadows.shadowOf(screen).clickMenuItem(R.id.delete)
        person.waitUntil(10_000, "the caption gone from the server") { synchronized(server) { server.table("saved_captions").all().isEmpty() } }
    }

    /**
     * Checks that a save the server refuses leaves the form open and the table untouched.
     */
    @Test
    fun aCaptionTheServerRefusesKeepsTheForm() {
        val person = Person()
        val screen = openNewCaptionForm(person)
        fun detail(): View? = detailOf(screen)
        // The server refuses a text of spaces; the form stays open, as nothing was saved.
        detail()!!.findViewById<TextView>(R.id.editTextTitle).text = "Draft"
        detail()!!.findViewById<TextView>(R.id.editTextCaption).text = "   "
        person.settle()
        detail()!!.findViewById<View>(R.id.save_button).performClick()
        // No event marks the refusal, so the test settles for a fixed 2_000 before checking.
        person.settle(2_000)
        assertTrue(detail() != null)
        assertTrue(synchronized(server) { server.table("saved_captions").all().isEmpty() })
    }

    /**
     * Recreates the activity twice, once on the list and once with the form open, and counts
     * back-stack entries each time.
     */
    @Test
    fun aTurnedScreenKeepsItsBackStack() {
        val person = Person()
        // Made again, the list stands once; so does the new caption form above it, and back closes both.
        val list = openList(person).recreate()
        person.settle()
        // Exactly one entry after recreation shows the list fragment was restored, not added a
        // second time.
        assertEquals(1, list.get().supportFragmentManager.backStackEntryCount)
        openNewCaptionForm(person, list)
        val screen = list.recreate().get()
        person.settle()
        // The form's entry sits above the list's, making two.
        assertEquals(2, screen.supportFragmentManager.backStackEntryCount)
        screen.onBackPressed()
        person.settle()
        screen.onBackPressed()
        person.settle()
        // The second back press leaves no entries, so the activity finishes.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSavedCaptionWithoutTextComesBackFromAParcel() {
        // Builds a Caption with nulls among its fields, so the parcel round trip covers null
        // writes and reads.
        val caption = Caption(7, 1, 1, "Launch", null, 0, null, 1_700_000_000L)
        val parcel = Parcel.obtain()
        caption.writeToParcel(parcel, 0)
        // The read must start from the beginning of the data that was just written.
        parcel.setDataPosition(0)
        // Equality here depends on Caption's equals comparing every field, nulls included.
        assertEquals(caption, Caption.createFromParcel(parcel))
        parcel.recycle()
    }
}
