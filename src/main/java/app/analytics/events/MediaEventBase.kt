package app.analytics.events

import com.segment.analytics.Analytics

/**
 * Adds nothing to AnalyticsEvent; each subclass supplies eventName and track().
 */
abstract class MediaEventBase(analytics: Analytics) : AnalyticsEvent(analytics) {
    protected companion object {

    }
}
