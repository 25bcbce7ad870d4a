/*
 * Tracks the dismissed-onboarding-card event as a TourEvent subclass. It sends the platform and
 * the name of the tab where the card was dismissed.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class DismissedOnboardingEvent(analytics: Analytics, private val tabName: String) : TourEvent(analytics) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("tab", tabName)
        analytics.track(eventName, properties)
    }

    override val eventName: String = "dismissed-onboarding-card"
}
