package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /**
     * The activity a context belongs to, unwrapping ContextWrappers (as Compose's LocalContext
     * may hand out); throws when the context is not inside an activity.
     */
    fun findActivity(context: Context): Activity {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException("No activity for $context")
    }
}
