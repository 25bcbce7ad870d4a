/*
 * Signs in the second of two seeded users, each owning one profile, and walks the delete-account
 * flow from the account tab. It then checks that only the other user and that user's profile
 * remain. A SecurityManager installed for the flow turns an exit requested from code in the prefs
 * package into a ProcessExit thrown in the calling thread; the old manager is restored in finally.
 * The reported reason is found by scanning the files of an on-device disk queue. Last, the
 * deletion activity's result is fed back to MainActivity, and a ProcessExit there counts as having
 * signed out.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount

import android.app.Activity
import android.content.DialogInterface
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.Person
import stubs.server.StandInServer

/**
 * Deleting the account from the account tab: a reason, shown in words,
 * the typed word and the confirmation delete the account on the server and report the reason; the
 * done screen answers the main screen, which signs out and restarts the program.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    companion object {
        private const val STAYER = "ana@shop.example"
        private const val LEAVER = "leo@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"$STAYER","password":"$PASSWORD"},{"email":"$LEAVER","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"old_shop","profile_type":"instagram","group_id":2,"user_id":2}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A private subtype, so the catch below takes only the exit this test blocks and lets any
     * other SecurityException through.
     */
    private class ProcessExit : SecurityException()

    @Suppress("DEPRECATION")
    @Test
    fun deletesTheAccountAfterAReasonAndTheWordThenSignsOut() {
        val person = Person()
        val main = person.signInToMain(LEAVER, PASSWORD) as MainActivity
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()

        // Once the account is gone the program signs out, which restarts the process on a device;
        // here each exit it asks for ends the call that asked.
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Every permission check is allowed, so the installed manager affects nothing but
            // exits.
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) {
                // Only an exit with a class from the prefs package on the current stack becomes
                // ProcessExit; the exception surfaces in whichever call asked for the exit.
                if (Thread.currentThread().stackTrace.any { it.className.startsWith("prefs.") }) throw ProcessExit()
            }
        })
        try {
            person.tap("layout_delete_account")
            val deleting = person.followTo("me.draviza.latergramme.mvvm.account.deleteAccount.DeleteAccountActivity")
            assertFalse(person.waitForView("next_button").isEnabled)
            // The reason text is read from the radio button, compared with its string resource,
            // and later searched for in the queue, tying the words shown to what is reported.
            val reason = person.view<android.widget.RadioButton>("reason_two_radio_button")!!.text.toString()
            assertEquals(deleting.getString(me.draviza.latergramme.R.string.delete_reason_missing_feature), reason)
            person.tap("reason_two_radio_button")
            assertTrue(person.waitForView("next_button").isEnabled)
            person.tap("next_button")
            assertFalse(person.waitForView("delete_account_button").isEnabled)
            person.type("delete_account_edit_text", "nope")
            assertFalse(person.waitForView("delete_account_button").isEnabled)
            // Both words go into the same field; only the nope word is checked to keep the button
            // disabled, and after typing delete the button is tapped and a confirmation dialog
            // answered.
            person.type("delete_account_edit_text", "delete")
            person.tap("delete_account_button")
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The confetti view marks the done screen; waiting up to 20,000 ms lets the server
            // deletion finish first.
            person.waitForView("animation_confetti", 20_000)
            // The reason picked is what the deletion reports (Segment's queue on the device).
            val queue = deleting.getDir("segment-disk-queue", 0)
            person.waitUntil(10_000, "the deletion reported with its reason") {
                // Queue files are read as ISO-8859-1, which decodes any byte, and the JSON
                // fragment holding the reason is matched as plain text.
                queue.walk().filter { it.isFile }.any { it.readText(Charsets.ISO_8859_1).contains("\"reason\":\"$reason\"") }
            }
            // Only the second seeded user and the profile seeded with user_id 2 are gone from the
            // server tables.
            assertEquals(listOf(STAYER), server.table("users").all().map { it.get("email").asString })
            assertEquals(listOf("shop"), server.table("social_profiles").all().map { it.get("nickname").asString })

            person.waitUntil(10_000, "the done screen to close") { deleting.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(deleting).resultCode)
            // receiveResult hands the done screen's RESULT_OK back to MainActivity. Returning
            // normally means no sign-out exit was requested, so signedOut is false.
            val signedOut = try {
                shadowOf(main).receiveResult(deleting.intent, Activity.RESULT_OK, shadowOf(deleting).resultIntent)
                false
            } catch (e: ProcessExit) {
                true
            }
            assertTrue(signedOut)
        } finally {
            // Restoring in finally keeps the exit trap from reaching later tests even when an
            // assertion fails.
            System.setSecurityManager(before)
        }
    }
}
