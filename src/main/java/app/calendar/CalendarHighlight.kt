/*
 * Drawable built from milliseconds and carrying a color; its time is derived, and it starts
 * selected.
 */
package app.calendar

data class CalendarHighlight(
    override val id: Int,
    override val timeInMillis: Long,
    val color: Int
) : CalendarDrawable {

    override val time = CalendarTime.fromMillis(timeInMillis)
    var isSelected: Boolean = true
}
