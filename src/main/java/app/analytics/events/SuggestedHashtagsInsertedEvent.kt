/*
 * Tracks the insertion of suggested hashtags. Like the other HashtagEventBase events, it sends
 * platform and profileType, and it also adds the given source string.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SuggestedHashtagsInsertedEvent(analytics: Analytics, profileType: String, private val source: String) : HashtagEventBase(analytics, profileType) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("profile_type", profileType)
        properties.putValue("source", source)
        analytics.track(eventName, properties)
    }

    override val eventName: String = "suggested-hashtags-inserted"
}
