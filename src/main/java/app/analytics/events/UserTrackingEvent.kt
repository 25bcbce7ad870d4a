/*
 * Base class for events tied to a user; it keeps the user id as a protected field for subclasses
 * to add to their properties.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class UserTrackingEvent(analytics: Analytics, protected val userId: Int) : AnalyticsEvent(analytics) {
    /**
     * Each media kind has a fixed string value; for example, MultiPhotoMediaType holds
     * multi-photo.
     */
    sealed class MediaType2(val value: String) {
        object ImageMediaType : MediaType2("image")
        object VideoMediaType : MediaType2("video")
        object GifMediaType : MediaType2("gif")
        object MultiPhotoMediaType : MediaType2("multi-photo")
    }
}
