/*
 * Lets a listener be registered to hear when progress starts and finishes, each time with a total.
 */
package app.progress.listeners

interface ProgressNotifier {
    fun setProgressListener(listener: ProgressListener)

    interface ProgressListener {
        fun onProgressStarted(total: Int)

        fun onProgressFinished(total: Int)
    }
}
