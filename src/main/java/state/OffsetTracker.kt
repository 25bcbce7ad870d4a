package state

/**
 * Scroll offset of a list since the moment it was recorded (the start of a drag).
 */
class OffsetTracker {

    class Delta(val value: Int)

    private var recorded = 0
    private var offset = 0

    fun record(value: Int) {
        recorded = value
        offset = 0
    }

    /** The distance scrolled from the recorded value to [current]; kept for [getOffset]. */
    fun deltaFrom(current: Int): Delta {
        offset = current - recorded
        return Delta(offset)
    }

    fun getOffset(): Int = offset
}
