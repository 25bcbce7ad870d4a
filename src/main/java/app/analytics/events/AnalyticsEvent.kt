/*
 * Base for events that subclasses name and send through the shared Analytics client, with platform
 * fixed to android.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class AnalyticsEvent(protected val analytics: Analytics) {
    protected val platform = "android"

    abstract fun send()

    abstract val eventName: String
}
