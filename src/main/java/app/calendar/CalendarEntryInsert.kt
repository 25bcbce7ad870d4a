/*
 * Drawable with only an id and a time, taking its milliseconds from that time.
 */
package app.calendar

data class CalendarEntryInsert(
    override val id: Int,
    override val time: CalendarTime
) : CalendarDrawable {
    override val timeInMillis = time.timeInMillis
}
