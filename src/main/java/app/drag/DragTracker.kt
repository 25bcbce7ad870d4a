package app.drag

/**
 * Follows a dragged calendar item: where the drag started and where it is now. One tracker
 * serves every item, since only one drag runs at a time.
 */
class DragTracker {

    private var startX = 0f
    private var startY = 0f
    private var currentX = 0f
    private var currentY = 0f

    fun start(x: Float, y: Float) {
        startX = x
        startY = y
        currentX = x
        currentY = y
    }

    fun move(x: Float, y: Float) {
        currentX = x
        currentY = y
    }

    /** Distance moved since [start], x then y. */
    fun delta(): Pair<Float, Float> = Pair(currentX - startX, currentY - startY)

    fun end() {
        start(0f, 0f)
    }

    companion object {
        @JvmField
        val DEFAULT = DragTracker()
    }
}
