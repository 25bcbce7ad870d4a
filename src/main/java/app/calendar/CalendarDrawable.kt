/*
 * Contract for items placed on a day; label defaults to the time's yearMonthDay.
 */
package app.calendar

interface CalendarDrawable {
    val time: CalendarTime
    val timeInMillis: Long
    val label: String
        get() = time.yearMonthDay
    val id: Int
}
