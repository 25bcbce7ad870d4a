/*
 * Holds a date and a time that are chosen separately, and derives from them a combined
 * LocalDateTime and display strings, all as LiveData. setDate and setTime each store their value
 * and its text, then recompute the combined value before its text, because formatDateTime reads
 * selectedDateTime. The combined value and its text stay null until both parts are set. A plain
 * BTTP flag, fallbacks to the current date and time, and picker analytics sit beside this state.
 */
package me.draviza.latergramme.mvvm.bttp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEventFactory
import app.analytics.events.SchedulerTool
import com.ralbelia.android.core.utils.DateTimeUtil
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

class BttpDateTimePickerViewModel(
    private val analyticsFactory: AnalyticsEventFactory,
) : ViewModel() {

    private val selectedDate = MutableLiveData<LocalDate?>(null)
    private val selectedTime = MutableLiveData<LocalTime?>(null)
    /**
     * Property initializers run in declaration order and both parts start as null, so the combined
     * value and all three texts start as null.
     */
    private val selectedDateTime = MutableLiveData(combineDateTime())
    private val selectedDateText = MutableLiveData(formatDate())
    private val selectedTimeText = MutableLiveData(formatTime())
    private val selectedDateTimeText = MutableLiveData(formatDateTime())

    val date: LiveData<LocalDate?> = selectedDate
    private val time: LiveData<LocalTime?> = selectedTime
    val dateTime: LiveData<LocalDateTime?> = selectedDateTime

    val dateText: LiveData<String?> = selectedDateText
    val timeText: LiveData<String?> = selectedTimeText
    val dateTimeText: LiveData<String?> = selectedDateTimeText

    /**
     * This is a plain field rather than LiveData, so changing it notifies no observer.
     */
    private var bttpEnabled = false

    fun setBttpEnabled(enabled: Boolean) {
        bttpEnabled = enabled
    }

    fun isBttpEnabled(): Boolean {
        return bttpEnabled
    }

    private fun formatDate(): String? {
        return selectedDate.value?.toString()
    }

    private fun formatTime(): String? {
        return selectedTime.value?.toString()
    }

    private fun formatDateTime(): String? {
        return if (
            null != selectedDate.value &&
            null != selectedTime.value
        ) {
            // If both parts are set but the combined value has not been recomputed yet, this
            // returns an empty string instead of null.
            val dateTime = selectedDateTime.value
                ?: return ""
            DateTimeUtil.convertDateTimeToString(
                dateTime,
            )
        } else {
            null
        }
    }

    private fun combineDateTime(): LocalDateTime? {
        val date = selectedDate.value
        val time = selectedTime.value
        return if (date != null && time != null) {
            LocalDateTime.of(date, time)
        } else {
            null
        }
    }

    /**
     * Only sends the event with the caller's millis and leaves the selection unchanged.
     */
    fun trackDatePicked(
        millis: Long,
    ) {
        analyticsFactory.trackAreaTime(
            SchedulerTool.DATE_PICKER.value,
            millis,
        ).send()
    }

    // Start of the selected day (or today) in the system zone, converted to GMT milliseconds
    fun getSelectedDateMillis(): Long {
        // atStartOfDay gives the zone's first valid instant of the day, which is later than 00:00
        // when a daylight-saving gap falls at midnight.
        val mills = Date.from(
            (selectedDate.value ?: LocalDate.now())
                .atStartOfDay(ZoneId.of(ZoneId.systemDefault().toString()))
                .toInstant(),
        ).time
        return DateTimeUtil.convertLocalTimeToGMTTime(
            mills,
        ).timeInMillis
    }

    /**
     * The fallback is read fresh and not stored, so two calls made before any selection can return
     * different times.
     */
    fun getTime(): LocalTime {
        return selectedTime.value ?: LocalTime.now()
    }

    fun setDate(date: LocalDate) {
        selectedDate.value = date
        // Only setDate sets the date text, and it uses DateTimeUtil's format; formatDate supplies
        // only the initial null.
        selectedDateText.value = DateTimeUtil.convertDateToString(date)
        selectedDateTime.value = combineDateTime()
        selectedDateTimeText.value = formatDateTime()
    }

    fun setTime(time: LocalTime) {
        selectedTime.value = time
        selectedTimeText.value = DateTimeUtil.convertTimeToString(time)
        selectedDateTime.value = combineDateTime()
        selectedDateTimeText.value = formatDateTime()
    }
}
