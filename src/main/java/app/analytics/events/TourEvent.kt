/*
 * Groups the tour events; subclasses still supply eventName and send().
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class TourEvent(analytics: Analytics) : AnalyticsEvent(analytics)
