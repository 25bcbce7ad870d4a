// Stand-in for the Zendesk support SDK (com.zendesk:support, not served here): the request form's settings.
package zendesk.support.request

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The subject and tags a request form opens with. */
class RequestUiConfig(val subject: String?, val tags: List<String>) {

    class Builder {
        private var subject: String? = null
        private val tags = ArrayList<String>()

        fun withRequestSubject(subject: String) = apply { this.subject = subject }

        fun withTags(vararg tags: String) = apply { this.tags += tags }

        fun config() = RequestUiConfig(subject, tags.toList())

        /** Opens RequestActivity with this builder's values joined with those of the given configs. */
        fun show(context: Context, vararg configs: RequestUiConfig) {
            val subject = subject ?: configs.firstNotNullOfOrNull { it.subject }
            val tags = tags + configs.flatMap { it.tags }
            val intent = Intent(context, RequestActivity::class.java)
                .putExtra(RequestActivity.EXTRA_SUBJECT, subject)
                .putExtra(RequestActivity.EXTRA_TAGS, tags.toTypedArray())
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
