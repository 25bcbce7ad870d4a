package me.draviza.latergramme.mvvm.media

import android.app.Activity
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.labels.view.LabelsActivity
import me.draviza.latergramme.mvvm.labels.view.ListLabelsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer

/** Assigning labels, from the program's start: the viewer's labels action, a label ticked, back to the viewer. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AssignLabelsTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "labels":[{"group_id":1,"title":"summer","tag_name":"summer","system":false}],
                   "media_items":[${processedImage("a", 10)}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aLabelTickedInTheListIsSetOnTheItemOnTheServer() {
        val person = Person()
        val (viewer, id) = viewFirstItem(person)
        // onOptionsItemSelected is called directly with a RoboMenuItem, so no menu has to be
        // inflated or shown.
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_labels))
        val labels = person.followTo(LabelsActivity::class.java.name) as LabelsActivity
        person.waitUntil(5_000, "the label list") { labels.supportFragmentManager.findFragmentById(R.id.container_body) is ListLabelsFragment }
        val list = person.waitForView("recycler_view") as RecyclerView
        // Position 0 is the only seeded label, and it has a holder only once that row is laid out.
        person.waitUntil(10_000, "the group's label") { list.findViewHolderForAdapterPosition(0) != null }
        // Clicks the row's checkbox itself, not the row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkbox_label).performClick()
        val fragment = labels.supportFragmentManager.findFragmentById(R.id.container_body)!!
        // The navigation button is the toolbar's first ImageButton child; first() throws, failing
        // the test, if there is none.
        fragment.requireView().findViewById<MaterialToolbar>(R.id.toolbar).let { toolbar ->
            // The toolbar's navigation button: the list's way back.
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        }
        person.waitUntil(5_000, "the labels screen closed") { labels.isFinishing }
        // The result code is read from the shadow, which records what the finishing activity set.
        assertEquals(Activity.RESULT_OK, shadowOf(labels).resultCode)
        // Passes the labels screen's intent, result code and result data to the viewer, which then
        // writes the label to the item.
        shadowOf(viewer).receiveResult(labels.intent, shadowOf(labels).resultCode, shadowOf(labels).resultIntent)
        // label_ids is compared as JSON text, so [1] means the seeded label's id alone.
        person.waitUntil(10_000, "the label set on the server") { server.table("media_items")[id]!!.get("label_ids").toString() == "[1]" }
    }
}

