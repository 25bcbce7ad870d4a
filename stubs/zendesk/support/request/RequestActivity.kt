// Stand-in for the Zendesk support SDK (com.zendesk:support, not served here): the "contact support" request form.
package zendesk.support.request

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A plain form that shows the subject and tags it was started with, and a field for the message. */
class RequestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        form.addView(EditText(this).apply {
            hint = "Subject"
            setText(intent.getStringExtra(EXTRA_SUBJECT))
        })
        form.addView(TextView(this).apply {
            text = intent.getStringArrayExtra(EXTRA_TAGS).orEmpty().joinToString(", ")
        })
        form.addView(EditText(this).apply { hint = "How can we help?" })
        setContentView(form)
    }

    companion object {
        internal const val EXTRA_SUBJECT = "subject"
        internal const val EXTRA_TAGS = "tags"

        @JvmStatic
        fun builder() = RequestUiConfig.Builder()
    }
}
