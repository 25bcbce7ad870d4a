/*
 * Builds HelpActivity, clicks its contact menu item through the activity's shadow, and reads the
 * next activity started on the application. That intent must target the support library's
 * RequestActivity and carry the ticket subject under the "subject" extra key.
 */
package me.draviza.latergramme.activities

import android.app.Application
import me.draviza.latergramme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zendesk.support.request.RequestActivity

/**
 * The help screen: its contact item opens the support request form with the app's ticket subject.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpActivityTest {

    @Test
    fun contactOpensTheSupportFormWithTheTicketSubject() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()

        shadowOf(help).clickMenuItem(R.id.action_contact)

        val form = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RequestActivity::class.java.name, form.component?.className)
        assertEquals("Android ticket", form.getStringExtra("subject"))
    }
}
