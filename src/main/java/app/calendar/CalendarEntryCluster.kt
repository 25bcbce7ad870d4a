/*
 * Data-binding observable wrapper around a list of entries shown together.
 */
package app.calendar

import androidx.databinding.BaseObservable

data class CalendarEntryCluster(
    val cluster: List<CalendarEntry>
) : BaseObservable()
