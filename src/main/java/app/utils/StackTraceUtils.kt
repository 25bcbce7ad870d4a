package app.utils

object StackTraceUtils {
    /**
     * The frames of a stack trace as text, one frame a line, or all on one line separated by " | "
     * when [singleLine] is set.
     */
    @JvmStatic
    fun toStackTraceString(stackTrace: Array<StackTraceElement>, singleLine: Boolean): String =
        stackTrace.joinToString(if (singleLine) " | " else "\n") { it.toString() }
}
