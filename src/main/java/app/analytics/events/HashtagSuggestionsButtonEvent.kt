/*
 * Tracks a tap on the hashtag suggestions button. It sends the platform and the profileType held
 * by HashtagEventBase in one Properties map.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class HashtagSuggestionsButtonEvent(analytics: Analytics, profileType: String) : HashtagEventBase(analytics, profileType) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("profile_type", profileType)
        analytics.track(eventName, properties)
    }

    override val eventName: String = "tapped-hashtag-suggestions-button"
}
