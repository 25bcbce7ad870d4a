/*
 * Tracks the suggested-hashtags event. It sends only the platform and the profileType inherited
 * from HashtagEventBase, in one Properties map.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SuggestedHashtagsEvent(analytics: Analytics, profileType: String) : HashtagEventBase(analytics, profileType) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("profile_type", profileType)
        analytics.track(eventName, properties)
    }

    override val eventName: String = "suggested-hashtags"
}
