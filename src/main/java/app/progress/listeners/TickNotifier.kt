package app.progress.listeners

internal interface TickNotifier {
    fun setTickListener(listener: TickListener)

    interface TickListener {
        // Called at each tick with the number of seconds still remaining.
        fun onTick(remainingSeconds: Int)
    }
}
