/*
 * Lets a listener be registered for started, stopped and paused callbacks, each passed an Int.
 */
package app.progress.listeners

interface StateNotifier {
    fun setStateListener(listener: StateListener)

    interface StateListener {
        fun onStarted(i: Int)
        fun onStopped(i: Int)
        fun onPaused(i: Int)
    }
}
