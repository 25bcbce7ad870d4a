/*
 * Adds nothing to AnalyticsEvent; the protected companion object is empty.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class CaptionEventBase(analytics: Analytics) : AnalyticsEvent(analytics) {
    protected companion object {

    }
}
