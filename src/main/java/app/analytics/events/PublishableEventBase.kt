/*
 * Base for events about a Publishable, which may be null, that also carries user and profile ids.
 * Each of its nested sealed classes declares a single object.
 */
package app.analytics.events

import com.ralbelia.android.core.presentables.Publishable
import com.segment.analytics.Analytics

abstract class PublishableEventBase(analytics: Analytics, protected val publishable: Publishable?, protected val userId: Int, protected val profile: Int) : AnalyticsEvent(analytics) {

    sealed class MediaKind(val kind: String) {
        object VideoKind : MediaKind("video")
    }

    sealed class ContextSource {
        object NoContextSource : ContextSource()
    }
}
