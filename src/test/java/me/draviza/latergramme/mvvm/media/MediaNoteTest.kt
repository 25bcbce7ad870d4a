package me.draviza.latergramme.mvvm.media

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

/** A media note (issue 16, job 6), from the program's start: the viewer's note action, the note screen's save. */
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
    fun aNoteWrittenOnAnItemIsSavedOnTheServer() {
        val person = Person()
        val (viewer, id) = viewFirstItem(person)
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_edit_note))
        val note = person.followTo(MediaNoteActivity::class.java.name) as MediaNoteActivity
        person.type("edittext_media_note", "  for the spring sale ")
        note.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        person.waitUntil(10_000, "the note saved on the server") { server.table("media_items")[id]!!.has("default_caption") }
        assertEquals("for the spring sale", server.table("media_items")[id]!!.get("default_caption").asString)
        person.waitUntil(5_000, "the note screen closed") { note.isFinishing }
    }
}
