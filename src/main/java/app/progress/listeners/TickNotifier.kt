/*
 * Lets a listener be registered for ticks that report the remaining seconds.
 */
package app.progress.listeners

interface TickNotifier {
    fun setTickListener(listener: TickListener)

    interface TickListener {
        fun onTick(remainingSeconds: Int)
    }
}
