/*
 * Contract: start, stop, reset, update from an order list, icon pair and CalendarItem, and draw
 * onto a CalendarDrawable.
 */
package sketch

import app.calendar2.CalendarItem
import app.calendar.CalendarDrawable
import java.util.ArrayList

interface SketchController {
    fun start()

    fun stop()

    fun update(order: ArrayList<Int>, icon: Pair<Float, Float>, coords: CalendarItem)

    fun reset()

    fun draw(drawer: CalendarDrawable, boxSize: Pair<Float, Float>?)
}
