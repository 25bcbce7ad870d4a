/*
 * Base for plan-related events; subclasses share the protected area and planName.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class PlanEventBase(analytics: Analytics, protected val area: String, protected val planName: String) : AnalyticsEvent(analytics)
