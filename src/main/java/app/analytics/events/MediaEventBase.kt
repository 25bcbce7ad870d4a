package app.analytics.events

import com.segment.analytics.Analytics

/**
 * Adds nothing to AnalyticsEvent; each subclass supplies eventName and send().
 */
abstract class MediaEventBase(analytics: Analytics) : AnalyticsEvent(analytics) {
    protected companion object {

    }
}
