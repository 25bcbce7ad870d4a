/*
 * Base whose send is shared by its subclasses: it tracks userId, email, platform and the page
 * string of the PageName that each subclass picks.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

abstract class PageEventBase(analytics: Analytics, protected val userId: Int, private val email: String?) : AnalyticsEvent(analytics) {

    protected companion object {

    }

    /**
     * The private constructor keeps PageName closed to the objects nested inside it, Settings and
     * PublishMethod.
     */
    abstract class PageName private constructor(value: String) {
        val page: String = value


        object Settings: PageName("settings")
        object PublishMethod: PageName("publish_method")
    }

    protected abstract val page: PageName

    override fun send() {
        val props = Properties()
            .putValue("user", userId)
            .putValue("page", page.page)
            .putValue("platform", platform)
            .putValue("email", email)

        analytics.track(eventName, props)
    }
}
