/*
 * Reports a media upload from one composer area: send tracks only the area's areaName, with no
 * platform key, unlike the other events here.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class UploadedMedia(
    analytics: Analytics,
    private val area: ComposerArea
) : UploadedMediaBase(analytics) {
    override val eventName = "uploaded-media"

    override fun send() {
        val props = Properties()
            .putValue("area", area.areaName)

        analytics.track(eventName, props)
    }
}
