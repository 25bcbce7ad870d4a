package me.draviza.latergramme.mvvm.account.ui

import android.widget.TextView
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

/**
 * The account tab and its settings (issue 10), signed in from the program's start.
 * Pending: the tab shows the signed-in email, but the profile count never reads "1 social profile";
 * the delete flow reaches the typed word but the done screen (animation_confetti) does not
 * show; the social set list showed no profile (the profiles the social sets list come by social_identity_id, now seeded); the notifications list shows no switch (all three
 * still to be traced through the requests the screens send).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val LEAVER = "leo@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"},{"email":"$LEAVER","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1,"social_identity_id":1},
                                      {"nickname":"old_shop","profile_type":"instagram","group_id":2,"user_id":2}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun accountTab(email: String = EMAIL): Person {
        val person = Person()
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn(email, PASSWORD)
        val main = person.followTo(Person.MAIN) as MainActivity
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()
        return person
    }

    private fun Person.text(idName: String) = (waitForView(idName) as TextView).text.toString()

    @Test
    fun showsTheAccountEmailGroupProfilesAndVersion() {
        val person = accountTab()
        person.waitUntil(10_000, "the email") { person.view<TextView>("account_email_text_view")?.text?.toString() == EMAIL }
        person.waitUntil(10_000, "the profile count") { person.text("number_of_social_profile_text_view") == "1 social profile" }
        assertTrue(person.text("version_text_view").contains("6.18.1.0"))
    }

    @Test
    fun deletesTheAccountAfterAReasonAndTheWord() {
        val person = accountTab(LEAVER)
        person.tap("layout_delete_account")
        person.followTo("me.draviza.latergramme.mvvm.account.deleteAccount.DeleteAccountActivity")
        person.tap("reason_one_radio_button")
        assertTrue(person.waitForView("next_button").isEnabled)
        person.tap("next_button")
        person.type("delete_account_edit_text", "nope")
        assertFalse(person.waitForView("delete_account_button").isEnabled)
        person.type("delete_account_edit_text", "delete")
        person.tap("delete_account_button")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        person.waitForView("animation_confetti", 20_000)
        assertEquals(listOf(EMAIL), server.table("users").all().map { it.get("email").asString })
        assertEquals(listOf("shop"), server.table("social_profiles").all().map { it.get("nickname").asString })
    }

    @Test
    fun listsTheSocialSetsAndTheirProfiles() {
        val person = accountTab()
        person.tap("layout_linked_profiles")
        person.followTo("me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity")
        person.waitUntil(10_000, "the profile in its set") { shows(person.screen.window.decorView, "shop") }
    }

    @Test
    fun switchesOnPushNotificationsForAProfileOnThisDevice() {
        val person = accountTab()
        person.tap("layout_notifications")
        person.followTo("me.draviza.latergramme.activities.NotificationsActivity")
        val toggle = person.waitForView("notification_switch") as android.widget.CompoundButton
        assertFalse(toggle.isChecked)
        toggle.isPressed = true
        toggle.performClick()
        person.waitUntil(10_000, "the device linked to the profile") {
            server.table("social_profiles").all().first().getAsJsonArray("device_ids")?.size() == 1
        }
    }

    private fun shows(view: android.view.View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
