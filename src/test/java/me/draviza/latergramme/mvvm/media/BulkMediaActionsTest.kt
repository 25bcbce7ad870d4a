package me.draviza.latergramme.mvvm.media

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.media.library.view.MediaLibraryFragment
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer

/** Bulk alt text and a post made from the media library's selection, from the program's start; a carousel only where the group allows it. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class BulkMediaActionsTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10)}, ${processedImage("b", 20)}]}"""
            )
            // Selecting several items is a paid plan's feature.
            server.table("accounts")[1L]!!.addProperty("plan_type", "starter")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun bothSelectedItemsGetTheirAltTextOnTheServer() {
        val person = Person()
        val library = selectBoth(person)
        // The action mode is null because the selection's menu handler is driven directly.
        library.onActionItemClicked(null, RoboMenuItem(R.id.action_add_alt_text))
        val altText = person.followTo(MediaAltTextActivity::class.java.name) as MediaAltTextActivity
        val rows = altText.findViewById<RecyclerView>(R.id.alt_text_recycler_view)
        // Position 1 is the second and last row, so a holder there means both edit fields can be
        // filled.
        person.waitUntil(10_000, "a row for each item") { rows.findViewHolderForAdapterPosition(1) != null }
        (0..1).forEach { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<EditText>(R.id.editText_alt_text).setText("photo $it") }
        // Save is fired through the toolbar menu by its id, after the two fields hold photo 0 and
        // photo 1.
        altText.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save_alt_text, 0)
        // Waits until every row has alt text. The values are then compared as a set, because the
        // server's row order need not match the screen's.
        person.waitUntil(10_000, "the alt text saved on the server") { server.table("media_items").all().all { it.has("alt_text") } }
        assertEquals(setOf("photo 0", "photo 1"), server.table("media_items").all().map { it.get("alt_text").asString }.toSet())
        person.waitUntil(5_000, "the alt text screen closed") { altText.isFinishing }
        // The screen reports RESULT_OK back to the library once the save has gone through.
        assertEquals(Activity.RESULT_OK, shadowOf(altText).resultCode)
    }

    @Test
    fun theSelectionOpensTheComposerOnBothItems() {
        // A post of several items is a carousel, which the group must allow.
        server.table("groups")[1L]!!.addProperty("can_carousel", true)
        val person = Person()
        val library = selectBoth(person)
        // The post button belongs to the fragment's own view, not to a menu.
        library.requireView().findViewById<View>(R.id.button_create_post).performClick()
        val composer = person.followTo(TelroTraViewPagerActivity::class.java.name)
        // Compared as sets: the media_id_list extra must carry both server ids, in any order.
        assertEquals(server.table("media_items").all().map { it.get("id").asLong }.toSet(),
            composer.intent.getLongArrayExtra("media_id_list")!!.toSet())
    }

    @Test
    fun aGroupWithoutCarouselsGetsAMessageInsteadOfTheComposer() {
        // Set to false explicitly, so a true value left by the carousel test on the shared server
        // does not apply here.
        server.table("groups")[1L]!!.addProperty("can_carousel", false)
        val person = Person()
        val library = selectBoth(person)
        library.requireView().findViewById<View>(R.id.button_create_post).performClick()
        // Taken from resources, so the check follows the app's current wording.
        val message = library.getString(R.string.can_not_multi_photo_message)
        person.waitUntil(5_000, "the carousel message") { shows(library.requireActivity().window.decorView, message) }
        // nextStartedActivity returns null once none remain, which ends the sequence. The class
        // name of every activity the library's activity started is collected.
        val started = generateSequence { shadowOf(library.requireActivity()).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(TelroTraViewPagerActivity::class.java.name in started)
    }

    /**
     * Depth-first search for a TextView with exactly this text; isShown also requires every
     * ancestor to be visible, so hidden copies do not count.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** Signs in, opens the media tab, holds the first item down and taps the second. */
    private fun selectBoth(person: Person): MediaLibraryFragment {
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        // The enum's ordinal is used as the tab index, so MediaTab's position in the enum must
        // match the tab order.
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        val library = main.getMediaLibraryFragment()!!
        person.waitUntil(20_000, "the media items") { library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.size == 2 }
        val list = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Both rows must be laid out first, because each click below looks up its holder with !!.
        person.waitUntil(10_000, "both items on screen") { list.findViewHolderForAdapterPosition(1) != null }
        // The long press starts selection with item 0, and the plain click on item 1 then adds it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        person.settle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        person.settle()
        // Both conditions must hold: selection mode is on, and exactly two items are selected.
        person.waitUntil(5_000, "both selected") { library.mediaViewModel.isActionMode && library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.selectedMediaItems?.size == 2 }
        return library
    }
}
