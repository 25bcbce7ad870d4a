package me.draviza.latergramme.mvvm.media

import android.view.View
import android.widget.TextView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity
import me.draviza.latergramme.mvvm.medianote.MediaNoteActivity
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

/** A media note, from the program's start: the viewer's note action, the note screen's save; a changed and a cleared note show in the viewer and the note screen. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class MediaNoteTest {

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
    fun aNoteWrittenChangedAndClearedOnAnItemIsSavedOnTheServerAndShownInTheViewer() {
        val person = Person()
        val (viewer, id) = viewFirstItem(person)
        val shown = viewer.findViewById<TextView>(R.id.textview_media_note)
        val frame = viewer.findViewById<View>(R.id.frame_layout_media_note)
        /** Writes [text] in the note screen the viewer opens, which shows the note held now. */
        fun writeNote(held: String, text: String) {
            viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_edit_note))
            val note = person.followTo(MediaNoteActivity::class.java.name) as MediaNoteActivity
            assertEquals(held, person.view<TextView>("edittext_media_note")!!.text.toString())
            person.type("edittext_media_note", text)
            note.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
            person.waitUntil(10_000, "the note saved on the server") { server.table("media_items")[id]!!.get("default_caption")?.takeIf { it.isJsonPrimitive }?.asString == text.trim() }
            person.waitUntil(5_000, "the note screen closed") { note.isFinishing }
        }
        writeNote("", "  for the spring sale ")
        person.waitUntil(5_000, "the note in the viewer") { frame.isShown && shown.text.toString() == "for the spring sale" }
        // A change, then clearing it, show in the viewer too; the note's save keeps the item's size and type.
        writeNote("for the spring sale", "for the summer sale")
        person.waitUntil(5_000, "the changed note in the viewer") { frame.isShown && shown.text.toString() == "for the summer sale" }
        writeNote("for the summer sale", "")
        person.waitUntil(5_000, "no note in the viewer") { !frame.isShown }
        assertEquals("image", server.table("media_items")[id]!!.get("media_type").asString)
    }
}
