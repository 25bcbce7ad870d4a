/*
 * Adds nothing to AnalyticsEvent; its companion object is empty.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class UploadedMediaBase(analytics: Analytics) : AnalyticsEvent(analytics) {
    companion object {

    }
}
