package me.draviza.latergramme.mvvm.draravik

import android.view.View
import android.widget.TextView
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.google.android.material.timepicker.MaterialTimePicker
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSetupActivity
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectEligibleProfileActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.Person
import stubs.server.StandInServer
import stubs.server.long

/**
 * Quick schedule: the time slots of an Instagram profile, added, shown, edited
 * and deleted on the server.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class QuickScheduleSetupTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Person.serverWith seeds the account used here; the tests read back its single social
            // profile.
            server = Person.serverWith(EMAIL, PASSWORD)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /** From the account tab's quick-schedule row and the eligible profile, the setup screen. */
    private fun Person.openSetup(main: MainActivity, profileId: Long): DraraVikSetupActivity {
        // The quick-schedule row lives on the account tab, which callers must select first.
        main.findViewById<View>(R.id.layout_quick_schedule).performClick()
        settle()
        val picker = followTo(DraraVikSelectEligibleProfileActivity::class.java.name)
        assertEquals("Quick schedule", picker.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        val profiles = waitForView("profile_selector_recycler_view") as RecyclerView
        // More than one child means the header and at least one profile are laid out.
        waitUntil(10_000, "the eligible profiles") { profiles.childCount > 1 }
        profiles.getChildAt(1).performClick() // under the header
        settle()
        val screen = followTo(DraraVikSetupActivity::class.java.name) as DraraVikSetupActivity
        // The setup screen must have been opened for the expected profile, passed in the
        // social_profile_id extra.
        assertEquals(profileId, screen.intent.getLongExtra("social_profile_id", 0))
        return screen
    }

    /** In the open day dialog: taps the [day]th day, Next, and OK on the time picker. */
    /** Signs in with a Tuesday 12:30 slot saved, opens the setup and taps the slot's row. */
    private fun Person.openSavedNoonSlot(): DraraVikSetupActivity {
        val main = signInToMain(EMAIL, PASSWORD) as MainActivity
        val profileId = server.table("social_profiles").all().single().long("id")!!
        // The slot is written straight into the server table: wday 2 at 12:30, which the list
        // shows as Tuesday.
        server.table("time_slots").add(JsonParser.parseString("""{"social_profile_id":$profileId,"wday":2,"hour":12,"minute":30,"created_time":0}""").asJsonObject)
        main.selectTab(NavigationTab.AccountTab.ordinal)
        settle()
        val screen = openSetup(main, profileId)
        // Tapping the only row opens its edit dialog, which callers work with next.
        rows(screen, 1).getChildAt(0).performClick()
        settle()
        return screen
    }

    private fun Person.pickDayAndTime(screen: DraraVikSetupActivity, day: Int): Int {
        // This works on the most recently shown dialog, so it must be called while the day dialog
        // is open.
        val dialog = ShadowDialog.getLatestDialog()
        // Child 2 gives Tuesday and wday 2, and child 4 gives Thursday and wday 4, as the tests
        // assert.
        dialog.findViewById<RadioGroup>(R.id.day_radio_group).getChildAt(day).performClick()
        settle()
        dialog.findViewById<View>(R.id.next_button).performClick()
        settle()
        // The time picker is found by its fragment tag, and OK is tapped without changing the
        // time, so the slot keeps the picker's starting time.
        val picker = screen.supportFragmentManager.findFragmentByTag("Time Picker") as MaterialTimePicker
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        settle()
        // Returns the hour the picker held, which the tests then expect on the server.
        return picker.hour
    }

    /** Taps the toolbar's save action, shown once something changed, and waits for the screen to close. */
    private fun Person.save(screen: DraraVikSetupActivity) {
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        // Item 0 is the save action, and it must be visible, which it is only once something has
        // changed.
        assertTrue(toolbar.menu.getItem(0).isVisible)
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitUntil(10_000, "the slots saved") { screen.isFinishing }
    }

    /** The rows the setup screen lists, once the server's slots have come. */
    private fun Person.rows(screen: DraraVikSetupActivity, count: Int): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.quick_schedule_recycler_view)
        // Both the laid-out children and the adapter's count must match, so a count of 0 waits for
        // the list to empty.
        waitUntil(10_000, "$count time slot rows") { list.childCount == count && list.adapter?.itemCount == count }
        return list
    }

    @Test
    fun addsShowsEditsAndDeletesATimeSlotOnTheServer() {
        val person = Person()
        val main = person.signInToMain(EMAIL, PASSWORD) as MainActivity
        val profileId = server.table("social_profiles").all().single().long("id")!!
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()

        // Add: Next waits for a day; the new slot shows in the list before it is saved.
        var screen = person.openSetup(main, profileId)
        screen.findViewById<View>(R.id.button_add_time_slot).performClick()
        person.settle()
        // Next starts disabled, before any day is chosen.
        assertFalse(ShadowDialog.getLatestDialog().findViewById<View>(R.id.next_button).isEnabled)
        val hour = person.pickDayAndTime(screen, 2)
        // The new row shows in the screen's own list before anything is saved.
        val added = person.rows(screen, 1).getChildAt(0)
        assertEquals("Tuesday", added.findViewById<TextView>(R.id.text_view_time_slot_day).text.toString())
        person.save(screen)
        // Exactly one slot is on the server after the first save.
        var slot = server.table("time_slots").all().single()
        assertEquals(profileId, slot.long("social_profile_id"))
        assertEquals(2L, slot.long("wday"))
        assertEquals(hour.toLong(), slot.long("hour"))

        // Edit: the saved slot is listed; its row opens the dialog on its day, with Delete.
        screen = person.openSetup(main, profileId)
        person.rows(screen, 1).getChildAt(0).performClick()
        person.settle()
        val dialog = ShadowDialog.getLatestDialog()
        // A saved slot opens the dialog with its day already chosen, so Next is enabled and Delete
        // is offered.
        assertTrue(dialog.findViewById<View>(R.id.next_button).isEnabled)
        assertTrue(dialog.findViewById<View>(R.id.delete_button).isShown)
        // Only the day changes; the hour stays what the first pick returned.
        person.pickDayAndTime(screen, 4)
        assertEquals("Thursday", person.rows(screen, 1).getChildAt(0).findViewById<TextView>(R.id.text_view_time_slot_day).text.toString())
        person.save(screen)
        slot = server.table("time_slots").all().single()
        assertEquals(4L, slot.long("wday"))
        assertEquals(hour.toLong(), slot.long("hour"))

        // Delete: from the row's dialog.
        screen = person.openSetup(main, profileId)
        person.rows(screen, 1).getChildAt(0).performClick()
        person.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_button).performClick()
        person.settle()
        // Deleting clears the row locally; the server keeps the slot until save.
        person.rows(screen, 0)
        person.save(screen)
        assertTrue(server.table("time_slots").all().isEmpty())
    }

    @Test
    fun aNoonSlotMovedToAnotherDayStaysAtNoon() {
        val person = Person()
        try {
            val screen = person.openSavedNoonSlot()
            person.pickDayAndTime(screen, 4)
            val row = person.rows(screen, 1).getChildAt(0)
            // Hour 12 must still show as 12:30 pm after the day changes.
            assertEquals("12:30 pm", row.findViewById<TextView>(R.id.text_view_time_slot_time).text.toString())
            person.save(screen)
            val slot = server.table("time_slots").all().single()
            // Thursday is wday 4, and the hour and minute must still be 12 and 30.
            assertEquals(listOf(4L, 12L, 30L), listOf(slot.long("wday"), slot.long("hour"), slot.long("minute")))
        } finally {
            // The class shares one server, so the slot table is emptied for the tests that follow.
            server.table("time_slots").rows.clear()
        }
    }

    @Test
    fun aDeleteTheServerRefusesIsShownAsAFailure() {
        val person = Person()
        try {
            val screen = person.openSavedNoonSlot()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_button).performClick()
            person.settle()
            // The row is gone locally before anything is sent.
            person.rows(screen, 0)
            // Meanwhile the slot went from the server, which answers the delete with 404.
            server.table("time_slots").rows.clear()
            val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
            // Save is tapped directly rather than through save, which would wait for the screen to
            // close.
            toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
            person.waitUntil(10_000, "the failure shown") {
                person.view<TextView>("snackbar_text")?.text?.toString() == screen.getString(R.string.something_went_wrong)
            }
            // The failure leaves the screen open.
            assertFalse(screen.isFinishing)
        } finally {
            server.table("time_slots").rows.clear()
        }
    }
}
