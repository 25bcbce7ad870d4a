/*
 * Puts plain text on the system clipboard under a label, and for links also shows a snackbar after
 * copying.
 */
package publish

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import app.snackbar.SnackbarHelper
import banner.BannerContent
import logging.AppLogger
import me.draviza.latergramme.R

/**
 * Copy item content to clipboard with localized hint
 */
object ClipboardCopier {
        @JvmStatic
        fun copyToClipboard(
            clipboard: ClipboardManager?,
            hint: String,
            text: String?,
        ) {
            try {
                // The text passes through BrailleCharHelper.modify before the clip is built; with
                // a null clipboard the clip is built but nothing is set.
                val clip = ClipData.newPlainText(hint, BrailleCharHelper.modify(text))
                clipboard?.setPrimaryClip(clip)

            } catch (ex: IllegalStateException) {
                // Failures are only logged, so callers such as copyLinkAndNotify carry on and
                // still show their snackbar.
                AppLogger.logError(ex)
            }
        }

        fun copyLinkAndNotify(
            activity: Activity,
            shortUrl: String,
        ) {
            val cm = activity.getClipboardManager()
            val hint = activity.getString(R.string.clipboard_hint)
            copyToClipboard(cm, hint, shortUrl)
            val text = activity.getString(R.string.error_open_web_link)
            SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(text), activity)
        }

}
