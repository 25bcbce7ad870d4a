/*
 * Reports a back action in a tour: send tracks currentStep exactly as the caller gives it,
 * together with the inherited platform.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class HitBackStep(
    analytics: Analytics,
    private val currentStep: Int
) : TourEvent(analytics) {

    override val eventName = "hit-back-step"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("current_step", currentStep)

        analytics.track(eventName, props)
    }
}
