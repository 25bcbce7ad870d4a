/*
 * Signs in, opens the best-time screen from the account tab, and switches off the one eligible
 * Instagram profile. The test then leaves and reopens the screen to confirm the switch stays off.
 * The eligibleRow helper waits for the list to bind before returning its second child, and both
 * visits go through it. A final server check confirms the single seeded profile is still there
 * under its nickname.
 */
package me.draviza.latergramme.mvvm.bttp

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import android.widget.TextView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.bttp.ui.BttpAccountsActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/** Best time to post: turned off for an Instagram profile from the account tab. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class BestTimeSettingsTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // bttp_v2_eligible marks the only profile as eligible, so it is the one row the screen
            // lists for switching.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","display_name":"shop","profile_type":"instagram","group_id":1,"user_id":1,"bttp_v2_eligible":true}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun turnsBestTimeOffForAProfile() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()

        person.tap("layout_bttp")
        var screen = person.followTo(BttpAccountsActivity::class.java.name)
        assertEquals("Best time to post", screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.toString())
        // Child 0 is skipped, and the row's handle must read "shop".
        var row = eligibleRow(person, screen)
        assertEquals("shop", (row.findViewById<TextView>(R.id.account_handle)).text.toString())
        row.findViewById<SwitchMaterial>(R.id.enabled).performClick()
        person.settle()
        // Finishing the screen returns to the main activity, and the second visit is opened from
        // main's own row view.
        screen.finish()

        person.screen // back on the account tab: the setting is kept
        main.findViewById<android.view.View>(R.id.layout_bttp).performClick()
        screen = person.followTo(BttpAccountsActivity::class.java.name)
        row = eligibleRow(person, screen)
        // A fresh screen showing the switch unchecked means the off setting outlived the first
        // screen.
        assertFalse(row.findViewById<SwitchMaterial>(R.id.enabled).isChecked)
        assertEquals("shop", server.table("social_profiles").all().single().get("nickname").asString)
    }

    private fun eligibleRow(person: Person, screen: android.app.Activity): android.view.View {
        val list = screen.findViewById<RecyclerView>(R.id.accounts)
        // Waits for more than one child because the row at index 1 is the one returned.
        person.waitUntil(10_000, "the eligible profile") { list.childCount > 1 }
        return list.getChildAt(1)
    }
}
