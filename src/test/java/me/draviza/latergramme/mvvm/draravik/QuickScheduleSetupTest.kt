package me.draviza.latergramme.mvvm.draravik

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.google.android.material.timepicker.MaterialTimePicker
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSetupActivity
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectEligibleProfileActivity
import androidx.recyclerview.widget.RecyclerView
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** Quick schedule (issue 13): the time slots of an Instagram profile, set up on the server. */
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
            server = Person.serverWith(EMAIL, PASSWORD)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun addsATimeSlotAndSavesItOnTheServer() {
        val person = Person()
        val main = person.signInToMain(EMAIL, PASSWORD) as me.draviza.latergramme.mvvm.account.ui.MainActivity
        val profileId = server.table("social_profiles").all().single().long("id")!!

        // The account tab's quick-schedule row, then the eligible profile.
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()
        person.tap("layout_quick_schedule")
        person.followTo(DraraVikSelectEligibleProfileActivity::class.java.name)
        val profiles = person.waitForView("profile_selector_recycler_view") as RecyclerView
        person.waitUntil(10_000, "the eligible profiles") { profiles.childCount > 1 }
        profiles.getChildAt(1).performClick() // under the header
        person.settle()
        val screen = person.followTo(DraraVikSetupActivity::class.java.name) as DraraVikSetupActivity
        assertEquals(profileId, screen.intent.getLongExtra("social_profile_id", 0))

        screen.findViewById<android.view.View>(R.id.button_add_time_slot).performClick()
        person.settle()
        val dialog = ShadowDialog.getLatestDialog()
        val days = dialog.findViewById<RadioGroup>(R.id.day_radio_group)
        (days.getChildAt(2) as RadioButton).isChecked = true
        dialog.findViewById<android.view.View>(R.id.next_button).performClick()
        person.settle()
        val picker = screen.supportFragmentManager.findFragmentByTag("Time Picker") as MaterialTimePicker
        val hour = picker.hour
        picker.requireView().findViewById<android.view.View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        person.settle()

        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.getItem(0).isVisible)
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        person.waitUntil(10_000, "the slot saved") { screen.isFinishing }

        val slot = server.table("time_slots").all().single()
        assertEquals(profileId, slot.long("social_profile_id"))
        assertEquals(2L, slot.long("wday"))
        assertEquals(hour.toLong(), slot.long("hour"))
    }
}
