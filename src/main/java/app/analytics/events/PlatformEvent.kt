package app.analytics.events

import com.segment.analytics.Analytics

/**
 * Adds no members; subclasses still supply eventName and send().
 */
abstract class PlatformEvent(analytics: Analytics) : AnalyticsEvent(analytics)
