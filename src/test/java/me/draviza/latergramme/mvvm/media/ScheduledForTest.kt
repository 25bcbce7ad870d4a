/*
 * Checks that an item used by one scheduled post shows a count of 1 in the viewer, and that the
 * scheduled-for button opens a list holding that post. The seeded item points at the post through
 * post_ids and raw_post_ids, and the grams entry points back at item 1 through its
 * post_media_items, with a time one day ahead.
 */
package me.draviza.latergramme.mvvm.media

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.scheduledfor.view.ScheduledForActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/** Where a media item is scheduled, from the program's start: the viewer's scheduled-for count, its post list. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ScheduledForTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // processedImage returns an object ending in its closing brace; dropLast(1) removes
            // that brace, and the appended text adds the two id lists and closes the object again,
            // so the item keeps all its URLs and also gains "post_ids":[1],"raw_post_ids":[1].
            val used = processedImage("a", 10).dropLast(1) + ""","post_ids":[1],"raw_post_ids":[1]}"""
            // scheduled_time is in seconds: the current milliseconds divided by 1000, plus 86,400,
            // which is one day later.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[$used],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramPost","gram_type":"image","caption":"spring sale",
                             "scheduled_time":${System.currentTimeMillis() / 1000 + 86_400},
                             "post_media_items":[{"media_item_id":1,"ordering":0,"media_type":"image","image_url":"https://cdn.example/a.jpg"}]}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theViewerOpensThePostsThatUseTheItem() {
        val person = Person()
        val (viewer, _) = viewFirstItem(person)
        val count = viewer.findViewById<TextView>(R.id.textview_media_count)
        // The seed has exactly one gram that uses the item, so the count reads "1".
        assertEquals("1", count.text.toString())
        viewer.findViewById<ImageButton>(R.id.imagebutton_scheduled_for).performClick()
        person.followTo(ScheduledForActivity::class.java.name)
        val list = person.waitForView("view_schedule_for_rv") as RecyclerView
        // The wait polls until the adapter holds exactly one row; while the adapter is null, the
        // row count is treated as not yet ready.
        person.waitUntil(10_000, "the post that uses the item") { list.adapter?.itemCount == 1 }
        person.snapshot("scheduled-for")
        // Opening the list does not change the server's gram table, which still holds only its one
        // seeded entry.
        assertEquals(1, server.table("grams").all().size)
    }
}
