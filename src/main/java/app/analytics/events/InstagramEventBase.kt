/*
 * Adds nothing to AnalyticsEvent; its subclasses here set profile_type to instagram themselves.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class InstagramEventBase(analytics: Analytics) : AnalyticsEvent(analytics) {
    protected companion object {

    }
}
