/*
 * Drives the composer through saving a draft. The class-wide server is seeded once, with one
 * account allowed to draft and one profile. The test opens the picker, confirms its date and time
 * dialogs, and checks that an empty save is refused: a snackbar appears and no gram is stored.
 * After a caption is written and the button is tapped again, it waits for a draft gram on profile
 * 1 whose time is within a minute of the pick, then dismisses the saved message. The `confirm`
 * helper waits for a dialog fragment by tag and clicks its button.
 */
package me.draviza.latergramme.mvvm.telrotra

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.bttp.ui.BttpDateTimePickerFragment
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
import start.openComposer
import start.waitUntilShown
import start.writeCaption
import stubs.server.StandInServer
import java.time.LocalDateTime
import java.time.ZoneId

/** Saving a draft from the composer, its time picked in the date and time dialogs; an empty one is refused. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class DraftTest {

    companion object {
        /**
         * Shared by every test in the class; being lateinit, it must be set in `startServer`
         * before any test reads it.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith("ana@shop.example", "secret-42")
            // Ana's plan has drafts; her profile is a LinkedIn one.
            server.table("accounts").all().single().addProperty("can_draft_posts", true)
            server.table("social_profiles").all().single().apply { addProperty("profile_type", "linkedin"); addProperty("linkedin_profile_type", "personal") }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun savesADraftWithTheDateAndTimeFromThePickers() {
        val person = Person()
        val page = person.openComposer("ana@shop.example")
        // A draft needs a time: "save draft" opens the picker first.
        person.tap("btn_publish_now")
        // The returned fragment's child fragment manager hosts the dialogs that `confirm` looks up
        // by tag.
        val picker = person.waitUntilShown(BttpDateTimePickerFragment::class.java)
        picker.requireView().findViewById<View>(R.id.scheduled_date).performClick()
        // Settling lets the dialog that the click opens be posted before `confirm` starts polling
        // for it.
        person.settle()
        // The tag must match the one the picker shows its date dialog under; otherwise `confirm`'s
        // wait never succeeds.
        confirm(person, picker, "DatePicker", com.google.android.material.R.id.confirm_button)
        picker.requireView().findViewById<View>(R.id.scheduled_time).performClick()
        person.settle()
        confirm(person, picker, "Time Picker", com.google.android.material.R.id.material_timepicker_ok_button)
        val shown = picker.requireView().findViewById<TextView>(R.id.scheduled_for_time).text.toString()
        assertTrue(shown, shown.isNotEmpty())
        val picked = LocalDateTime.now().withSecond(0).withNano(0)
        // Save is on the screen without dragging the sheet up.
        val save = picker.requireView().findViewById<View>(R.id.save_button)
        person.waitUntil(10_000, "Save on the screen") {
            // `at[1]` is the button's top edge on screen. A top of 1700 plus a height of 120 gives
            // 1820, which passes on a root 1920 high.
            val at = IntArray(2).also(save::getLocationOnScreen)
            save.isShown && save.height > 0 && at[1] + save.height <= save.rootView.height
        }
        save.performClick()
        // A draft with no caption and no media is refused after the pick too.
        person.settle(500)
        // A missing snackbar makes the nullable text print as "null", so the assertion fails on
        // the mismatch instead of throwing.
        assertEquals(page.getString(R.string.error_handling_draft_post_no_media_text), page.requireActivity().findViewById<TextView>(R.id.snackbar_text)?.text.toString())
        assertTrue(server.table("grams").all().isEmpty())
        person.writeCaption(page, "linen draft")
        person.tap("btn_publish_now")

        // The table is read while holding the server's monitor, and the wait ends on the first
        // gram for profile 1.
        person.waitUntil(20_000, "the draft on the server") { synchronized(server) { server.table("grams").all().any { it.get("social_profile_id").asLong == 1L } } }
        // `single` throws if that profile holds two grams, so only one save may reach the server.
        val gram = server.table("grams").all().single { it.get("social_profile_id").asLong == 1L }
        assertTrue(gram.get("is_draft").asBoolean)
        // The delta is in seconds. A pick of 1,700,000,040 and a stored time of 1,700,000,070
        // pass, while 1,700,000,110 fails.
        assertEquals(picked.atZone(ZoneId.systemDefault()).toEpochSecond().toDouble(), gram.get("scheduled_time").asDouble, 60.0)
        // The first draft tells where drafts are kept; OK closes the composer.
        person.waitUntil(10_000, "the draft-saved message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button is expected to close the composer, so `isFinishing` turns true.
        person.waitUntil(10_000, "the composer to close") { page.requireActivity().isFinishing }
    }

    /** Taps the confirming button of the [tag] dialog the picker opened. */
    private fun confirm(person: Person, picker: Fragment, tag: String, buttonId: Int) {
        person.waitUntil(10_000, tag) { (picker.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (picker.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
        dialog.findViewById<View>(buttonId).performClick()
        person.settle()
    }
}
