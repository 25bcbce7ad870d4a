package app.analytics.events

import com.segment.analytics.Analytics

/**
 * Adds nothing to AnalyticsEvent; subclasses supply eventName and send().
 */
abstract class EventBase(analytics: Analytics) : AnalyticsEvent(analytics) {
    companion object {

    }
}
