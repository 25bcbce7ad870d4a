package app.analytics.events

import com.segment.analytics.Analytics

/**
 * Adds no members; subclasses supply eventName and send().
 */
abstract class PostEvent(analytics: Analytics) : AnalyticsEvent(analytics)
