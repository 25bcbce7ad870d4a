package app.analytics.events

import com.segment.analytics.Analytics

/**
 * Adds nothing to AnalyticsEvent; each subclass supplies its own eventName and send().
 */
abstract class SocialEventBase(analytics: Analytics) : AnalyticsEvent(analytics) {
    companion object {

    }
}
