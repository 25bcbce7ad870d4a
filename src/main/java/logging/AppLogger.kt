/*
 * Every public logging method and top-level function ends in one private dispatch. That dispatch
 * takes a snapshot of the planted trees and passes each one the priority, the message and the
 * throwable. Each tree's own dispatch filters with isLoggable, joins the message and the stack
 * trace into one text, and calls its log with the fixed tag. The many public methods differ only
 * in which Android Log priority they pass. The top-level functions at the end forward to the
 * object for shorter calls.
 */
package logging

import android.util.Log

/**
 * The app's log facade. Every call is handed to the trees planted with [plant] (AppConfig plants
 * CrashlyticsTree); with no tree planted nothing is logged.
 */
object AppLogger {

    /**
     * One log destination. [isLoggable] filters by priority before [log] runs.
     */
    abstract class Tree {
        /**
         * Always receives the fixed TAG, not a caller's tag; returning false drops the call before
         * any text is built.
         */
        protected open fun isLoggable(tag: String?, priority: Int): Boolean = true

        /**
         * Receives the already merged text, and also the original throwable, so a tree can record
         * the exception object itself.
         */
        protected abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

        /**
         * Builds the text from three cases. With a null or empty message and a throwable, the text
         * is the stack trace alone. With both, it is the message, a newline, then the stack trace,
         * for example "upload failed" followed by the trace. With no throwable, it is the message,
         * or an empty string for null.
         */
        internal fun dispatch(priority: Int, message: String?, t: Throwable?) {
            if (!isLoggable(TAG, priority)) return
            val text = when {
                message.isNullOrEmpty() && t != null -> Log.getStackTraceString(t)
                t != null -> message + "\n" + Log.getStackTraceString(t)
                else -> message.orEmpty()
            }
            log(priority, TAG, text, t)
        }
    }

    /**
     * The single tag used for every entry, whatever method or caller logged it.
     */
    private const val TAG = "Later"

    private val forest = mutableListOf<Tree>()

    fun plant(tree: Tree) {
        synchronized(forest) { forest.add(tree) }
    }

    private fun dispatch(priority: Int, message: String?, t: Throwable? = null) {
        // The list is copied under the lock and the trees run outside it, so a plant from another
        // thread cannot change the list while it is being iterated.
        val trees = synchronized(forest) { forest.toList() }
        trees.forEach { it.dispatch(priority, message, t) }
    }

    fun log(message: String) = dispatch(Log.DEBUG, message)

    fun verbose(message: String) = dispatch(Log.VERBOSE, message)

    fun debug(message: String) = dispatch(Log.DEBUG, message)

    fun d(message: String) = dispatch(Log.DEBUG, message)

    fun d(t: Throwable, message: String?) = dispatch(Log.DEBUG, message, t)

    fun logDebug(message: String) = dispatch(Log.DEBUG, message)

    fun info(message: String) = dispatch(Log.INFO, message)

    fun i(t: Throwable) = dispatch(Log.INFO, null, t)

    fun logInfo(message: String) = dispatch(Log.INFO, message)

    fun logInfo(t: Throwable) = dispatch(Log.INFO, null, t)

    fun logMessage(message: String) = dispatch(Log.INFO, message)

    fun logEvent(message: String) = dispatch(Log.INFO, message)

    fun warn(message: String) = dispatch(Log.WARN, message)

    fun warn(t: Throwable, message: String? = null) = dispatch(Log.WARN, message, t)

    fun logWarning(t: Throwable) = dispatch(Log.WARN, null, t)

    fun e(message: String) = dispatch(Log.ERROR, message)

    fun error(message: String) = dispatch(Log.ERROR, message)

    fun error(t: Throwable, message: String? = null) = dispatch(Log.ERROR, message, t)

    fun logError(message: String) = dispatch(Log.ERROR, message)

    fun logError(t: Throwable, message: String? = null) = dispatch(Log.ERROR, message, t)

    fun logException(t: Throwable) = dispatch(Log.ERROR, null, t)

    fun logNonFatal(t: Throwable) = dispatch(Log.ERROR, null, t)

    fun reportException(t: Throwable) = dispatch(Log.ERROR, null, t)

    fun recordException(t: Throwable) = dispatch(Log.ERROR, null, t)

    fun logThrowable(t: Throwable?) = dispatch(Log.ERROR, null, t)
}

/**
 * These forward to AppLogger for callers that import the functions directly; error also accepts a
 * null message.
 */
fun verbose(message: String) = AppLogger.verbose(message)

fun debug(message: String) = AppLogger.debug(message)

fun info(message: String) = AppLogger.info(message)

/**
 * A null message is turned into an empty string, so with no throwable each tree receives an empty
 * text at error priority.
 */
fun error(message: String?) = AppLogger.error(message.orEmpty())
