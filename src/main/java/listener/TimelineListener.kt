package listener

/**
 * Implemented by the screen that hosts a TimelineView; the timeline reports its seeks to this
 * listener.
 */
interface TimelineListener {
    fun getMVideoSeekListener(): VideoSeekListener
}
