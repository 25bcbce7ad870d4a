/*
 * Drives the labels screens through the app's UI against a StandInServer seeded once for the class
 * with one user, one social profile in group 1 and one media item. labelList opens the first
 * item's viewer, picks its labels action and waits for ListLabelsFragment; newLabelForm builds on
 * it by pressing the list toolbar's add item, waiting for AddLabelFragment and typing the title.
 * The server's tables are shared by every test in the class, so tests that seed a label with
 * serverLabel remove its row in finally, since the first test expects the labels table to hold
 * exactly one row after its save.
 */
package me.draviza.latergramme.mvvm.media

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.JsonObject
import events.LabelEvent
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.labels.view.AddLabelFragment
import me.draviza.latergramme.mvvm.labels.view.LabelsActivity
import me.draviza.latergramme.mvvm.labels.view.ListLabelsFragment
import me.draviza.latergramme.mvvm.labels.vm.LabelsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer

/** Labels, from the program's start: the viewer's labels action, a new label created on the server, a create or delete the server refuses. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LabelsTest {

    /**
     * Started before the first test and stopped after the last, so rows a test adds stay for later
     * tests unless removed.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // group_id 1 ties the social profile and, through processedImage, the media item to
            // the same group the labels belong to.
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

    /** Opens the viewer's labels action and waits for the label list. */
    private fun labelList(person: Person): LabelsActivity {
        // The second value viewFirstItem returns is not needed here.
        val (viewer, _) = viewFirstItem(person)
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_labels))
        val labels = person.followTo(LabelsActivity::class.java.name) as LabelsActivity
        // Waits until the fragment in container_body is the list, not merely until the activity
        // exists.
        person.waitUntil(5_000, "the label list") { labels.shown() is ListLabelsFragment }
        return labels
    }

    /** Opens the label list and the new label form, and types [title] into it. */
    private fun newLabelForm(person: Person, title: String): LabelsActivity {
        val labels = labelList(person)
        // The add action lives on the shown fragment's own toolbar, not the activity's options
        // menu, so it is found through that fragment's view.
        labels.shown()!!.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add, 0)
        person.waitUntil(5_000, "the new label form") { labels.shown() is AddLabelFragment }
        person.type("edittext_label", title)
        return labels
    }

    /** A label of the user's group that the server holds, as one made on another device. */
    private fun serverLabel(title: String) = server.table("labels").add(JsonObject().apply {
        addProperty("group_id", 1); addProperty("title", title); addProperty("tag_name", title)
        addProperty("system", false); addProperty("created_time", 1)
    })

    /**
     * Scoped to the activity, so repeated calls with the same activity return one LabelsViewModel
     * instance.
     */
    private fun LabelsActivity.model() = ViewModelProvider(this)[LabelsViewModel::class.java]

    /**
     * Null while nothing is attached to container_body; callers using !! rely on a fragment being
     * shown.
     */
    private fun LabelsActivity.shown() = supportFragmentManager.findFragmentById(R.id.container_body)

    private fun LabelsActivity.save() =
        shown()!!.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)

    @Test
    fun aLabelAddedFromTheViewerIsCreatedOnTheServer() {
        val person = Person()
        val labels = newLabelForm(person, "summer")
        labels.save()
        person.waitUntil(10_000, "the label on the server") { server.table("labels").all().isNotEmpty() }
        // single() also fails if any other label row is left on the server, which is why the
        // seeding tests clean up.
        assertEquals("summer", server.table("labels").all().single().get("title").asString)
        person.waitUntil(5_000, "back to the label list") { labels.shown() is ListLabelsFragment }
    }

    @Test
    fun aLabelTheServerRefusesKeepsTheForm() {
        // The same title already on the server is what makes the create below be refused.
        val taken = serverLabel("winter")
        try {
            val person = Person()
            val labels = newLabelForm(person, "winter")
            labels.save()
            val status = labels.model().status
            // Waits for either outcome so a wrongly accepted create ends the wait too, and the
            // assertion below then tells the two apart.
            person.waitUntil(10_000, "an answer") { labels.shown() is ListLabelsFragment || status.value is LabelEvent.Failure }
            assertTrue("the form stays after a refused label", labels.shown() is AddLabelFragment)
        } finally {
            // In finally so the row goes even when an assertion fails, keeping the labels table as
            // the other tests expect.
            server.table("labels").rows.remove(taken.get("id").asLong)
        }
    }

    @Test
    fun aLabelTheServerCannotDeleteStaysInTheList() {
        val label = serverLabel("autumn")
        try {
            val person = Person()
            val model = labelList(person).model()
            // Null when the list has no "autumn" row or has no value yet.
            fun shown() = model.filteredLabels.value.orEmpty().singleOrNull { it.title == "autumn" }
            person.waitUntil(10_000, "the label in the list") { shown() != null }
            // Meanwhile the label went from the server, which answers the delete with 404.
            server.table("labels").rows.remove(label.get("id").asLong)
            // What the row menu's delete calls.
            model.deleteLabel(shown()!!)
            // shown() turning null would mean the app dropped the label despite the refused
            // delete.
            person.waitUntil(10_000, "an answer") { model.status.value is LabelEvent.Failure || shown() == null }
            assertTrue("the label stays after a refused delete", shown() != null)
        } finally {
            // Covers a failure before the earlier removal; otherwise the row is already gone.
            server.table("labels").rows.remove(label.get("id").asLong)
        }
    }
}
