package me.draviza.latergramme.mvvm.draravik

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.google.android.material.timepicker.MaterialTimePicker
import android.content.Intent
import me.draviza.latergramme.R
import org.robolectric.Robolectric
import stubs.server.str
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSetupActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        val app = RuntimeEnvironment.getApplication()
        person.openApp()
        // Signed in as the stand-in server's user: onboarding's sign-in form waits on the app's data-binding
        // mapper (not in the build yet), so the test stores the token the sign-in keeps.
        val user = server.table("users").all().single()
        prefs.AppPreferences.getAuthTokenPreferences(app).authToken().set(user.str("_token")!!)

        // As the eligible-profile picker opens it for the profile picked.
        val profileId = server.table("social_profiles").all().single().long("id")!!
        val intent = Intent(app, DraraVikSetupActivity::class.java).putExtra("social_profile_id", profileId)
        val screen = Robolectric.buildActivity(DraraVikSetupActivity::class.java, intent).setup().get()
        person.settle()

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
