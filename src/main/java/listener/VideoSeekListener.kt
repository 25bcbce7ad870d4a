package listener

/**
 * Receives the position, in milliseconds, the user moved the video timeline to.
 */
interface VideoSeekListener {
    fun onSeek(position: Double)
}
