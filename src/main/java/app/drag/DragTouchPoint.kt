package app.drag

/**
 * The point where the user last touched down on a calendar item, in the item's coordinates; the
 * drag shadow is held at that point.
 */
object DragTouchPoint {

    private var x = 0f
    private var y = 0f

    @JvmStatic
    fun record(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    @JvmStatic
    fun current(): Pair<Float, Float> = Pair(x, y)
}
