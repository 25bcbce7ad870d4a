/*
 * Reports a switch of hashtag suggestion tab: HashtagEventBase holds profileType, and send tracks
 * it with the platform and the chosen source.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ChangedHashtagSuggestionSource(
    analytics: Analytics,
    profileType: String,
    private val selectedSourceTab: HashtagSource
) : HashtagEventBase(analytics, profileType) {

    override val eventName = "changed-hashtag-suggestion-source"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("profile_type", profileType)
            .putValue("selected_source_tab", selectedSourceTab.sourceName)


        analytics.track(eventName, props)
    }
}
