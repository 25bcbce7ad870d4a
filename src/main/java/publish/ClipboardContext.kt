package publish

import android.content.ClipboardManager
import android.content.Context

/**
 * Common clipboard service accessor
 */
fun Context.getClipboardManager(): ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
