package banner

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A message for the user, shown as a Snackbar by app.snackbar.SnackbarHelper. Each subtype says
 * what the bar holds: text only, or text with one action button.
 */
sealed class BannerContent {

    /**
     * Text only.
     */
    class MessageDialogConfig @JvmOverloads constructor(
        private val message: String,
        private val duration: Int = Snackbar.LENGTH_LONG
    ) : BannerContent() {
        fun message(): String = message
        fun duration(): Int = duration
    }

    /**
     * Text with an action button. Without a listener the button only dismisses the bar.
     */
    class ActionBanner @JvmOverloads constructor(
        private val message: String,
        private val actionLabel: String,
        private val onAction: View.OnClickListener = View.OnClickListener { },
        private val duration: Int = Snackbar.LENGTH_LONG
    ) : BannerContent() {
        fun message(): String = message
        fun actionText(): String = actionLabel
        fun actionListener(): View.OnClickListener = onAction
        fun duration(): Int = duration
    }

    /**
     * Text with an action button whose click runs a Kotlin callback.
     */
    class ActionSnackbar @JvmOverloads constructor(
        private val message: String,
        private val actionText: String,
        private val action: (View) -> Unit,
        private val duration: Int = Snackbar.LENGTH_LONG
    ) : BannerContent() {
        fun message(): String = message
        fun actionText(): String = actionText
        fun actionListener(): View.OnClickListener = View.OnClickListener { action(it) }
        fun duration(): Int = duration
    }

    /**
     * Text with an action button; the action defaults to dismissing the bar.
     */
    class SnackbarAction @JvmOverloads constructor(
        private val message: String,
        private val actionText: String,
        private val action: View.OnClickListener = View.OnClickListener { },
        private val duration: Int = Snackbar.LENGTH_LONG
    ) : BannerContent() {
        fun message(): String = message
        fun actionText(): String = actionText
        fun actionListener(): View.OnClickListener = action
        fun duration(): Int = duration
    }

    /**
     * HTML text shown over up to [maxLines] lines, with an action button.
     */
    class HtmlSnackbar @JvmOverloads constructor(
        private val htmlText: String,
        private val actionText: String,
        private val action: (View) -> Unit,
        private val maxLines: Int,
        private val duration: Int = Snackbar.LENGTH_INDEFINITE
    ) : BannerContent() {
        fun htmlText(): String = htmlText
        fun actionText(): String = actionText
        fun actionListener(): View.OnClickListener = View.OnClickListener { action(it) }
        fun maxLines(): Int = maxLines
        fun duration(): Int = duration
    }
}
