/*
 * Checks that alt text typed on the alt-text screen reaches the server: the first item's viewer is
 * opened, its toolbar action leads to MediaAltTextActivity, the first row's field is filled and
 * the screen's save action pressed. The test then reads the item's row on the server by the id
 * viewFirstItem returned, and checks the screen finished with an "alt_text_updated" flag in its
 * result.
 */
package me.draviza.latergramme.mvvm.media

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivity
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
import stubs.server.StandInServer

/** Media alt text, from the program's start: the viewer's alt-text action, the alt-text screen's save. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class MediaAltTextTest {

    /**
     * One media item is seeded, so the alt-text list is expected to show it in row 0.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10)}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun altTextWrittenOnAnItemIsSavedOnTheServer() {
        val person = Person()
        // id is the item's server id, used below to read its row back.
        val (viewer, id) = viewFirstItem(person)
        val actions = viewer.findViewById<MaterialToolbar>(R.id.toolbar).menu
        // The alt-text action is waited for before use, as it may not be in the toolbar menu when
        // the viewer first appears.
        person.waitUntil(10_000, "the viewer's actions") { actions.findItem(R.id.action_edit_alt_text) != null }
        actions.performIdentifierAction(R.id.action_edit_alt_text, 0)
        val screen = person.followTo(MediaAltTextActivity::class.java.name) as MediaAltTextActivity
        val list = person.view<RecyclerView>("alt_text_recycler_view")!!
        person.waitUntil(10_000, "the item's alt-text row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.editText_alt_text).setText("A red bike by the sea")
        person.settle()
        screen.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save_alt_text, 0)
        // Waits for the alt_text key to appear on the row, then checks its value separately.
        person.waitUntil(10_000, "the alt text on the server") { server.table("media_items")[id]!!.has("alt_text") }
        assertEquals("A red bike by the sea", server.table("media_items")[id]!!.get("alt_text").asString)
        person.waitUntil(5_000, "the alt-text screen closed") { screen.isFinishing }
        // The default false means a missing extra fails the check as well as a false one.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("alt_text_updated", false))
    }
}
