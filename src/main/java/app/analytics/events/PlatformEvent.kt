package app.analytics.events

import com.segment.analytics.Analytics

/**
 * Adds no members; subclasses still supply eventName and track().
 */
abstract class PlatformEvent(analytics: Analytics) : AnalyticsEvent(analytics)
