/*
 * Display text for a date header and a flag marking today, observable for binding.
 */
package app.calendar

import androidx.databinding.BaseObservable

data class DateHeader(
    val text: String,
    val isToday: Boolean
) : BaseObservable()
