/*
 * Lets one listener be registered for completion and cancellation callbacks, each passed an Int.
 */
package app.progress.listeners

interface CompletionNotifier {
    fun setCompletionListener(listener: CompletionListener)

    interface CompletionListener {
        fun onComplete(i: Int)
        fun onCancel(i: Int)
    }
}
