/*
 * Shared base for hashtag events: it keeps profileType for subclasses and defines the suggestion
 * sources they report.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class HashtagEventBase(
    analytics: Analytics,
    protected val profileType: String
) : AnalyticsEvent(analytics) {
    companion object {

    }

    enum class HashtagSource(val sourceName: String) {
        Caption("caption"),
        Search("search"),
        Mix("captions-and-search")
    }
}
