package me.draviza.latergramme.mvvm.media

import com.google.android.material.appbar.MaterialToolbar
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.labels.view.AddLabelFragment
import me.draviza.latergramme.mvvm.labels.view.LabelsActivity
import me.draviza.latergramme.mvvm.labels.view.ListLabelsFragment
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

/** Labels, from the program's start: the viewer's labels action, a new label created on the server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LabelsTest {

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
    fun aLabelAddedFromTheViewerIsCreatedOnTheServer() {
        val person = Person()
        val (viewer, _) = viewFirstItem(person)
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_labels))
        val labels = person.followTo(LabelsActivity::class.java.name) as LabelsActivity
        fun shown() = labels.supportFragmentManager.findFragmentById(R.id.container_body)
        person.waitUntil(5_000, "the label list") { shown() is ListLabelsFragment }
        shown()!!.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add, 0)
        person.waitUntil(5_000, "the new label form") { shown() is AddLabelFragment }
        person.type("edittext_label", "summer")
        shown()!!.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        person.waitUntil(10_000, "the label on the server") { server.table("labels").all().isNotEmpty() }
        assertEquals("summer", server.table("labels").all().single().get("title").asString)
        person.waitUntil(5_000, "back to the label list") { shown() is ListLabelsFragment }
    }
}
