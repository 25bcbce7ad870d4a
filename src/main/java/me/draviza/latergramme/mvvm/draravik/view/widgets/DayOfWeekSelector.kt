/*
 * Lets the user pick one day of the week from seven chips and reports each pick to a Callback.
 * Selection is tracked by chip view id through dayByChipId, so it works wherever a chip sits.
 * Changing startWithSunday moves Sunday's chip between first and last place, and setDayOfWeek
 * turns a day into a chip index for the current order.
 */
package me.draviza.latergramme.mvvm.draravik.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbelia.android.core.draravik.DayOfWeek
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import delegate.ReadWriteDelegate
import kotlin.properties.Delegates.observable
import me.draviza.latergramme.R

class DayOfWeekSelector(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    var callback by ReadWriteDelegate<Callback?>()

    /**
     * Both moves check the chip's id first, so a chip is moved only when Sunday is really at the
     * other end.
     */
    var startWithSunday by observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue) moveSundayToStart()
            else moveSundayToEnd()
        }
    }

    var errorShowing by observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // INVISIBLE rather than GONE keeps the label's space, so showing or hiding the error
            // doesn't shift the layout.
            labelError.visibility = when (newValue) {
                true -> View.VISIBLE
                false -> View.INVISIBLE
            }
        }
    }

    private val group by lazy { findViewById<ChipGroup>(R.id.day_of_week_chip_group) }
    private val labelError by lazy { findViewById<TextView>(R.id.label_day_of_week_error) }

    /**
     * Null when no chip is checked, because checkedChipId is then View.NO_ID, which is not a key
     * of dayByChipId.
     */
    val selectedDayOfWeek: DayOfWeek?
        get() = dayByChipId[group.checkedChipId]

    private fun moveSundayToEnd() {
        val sundayView = group.getChildAt(0)
        if (sundayView.id == R.id.chip_day_0) {
            group.removeView(sundayView)
            // After removal six children remain, so index 6 puts Sunday at the end.
            group.addView(sundayView, 6)
        }
    }

    private fun moveSundayToStart() {
        val sundayView = group.getChildAt(6)
        if (sundayView.id == R.id.chip_day_0) {
            group.removeView(sundayView)
            group.addView(sundayView, 0)
        }
    }

    private fun dispatchDaySelected(id: Int) {
        callback.let { callback ->
            if (callback == null) return
            // With no callback, or an id that isn't a day chip, nothing is reported and the error
            // stays as it is.
            val dayOfWeek = dayByChipId[id] ?: return
            errorShowing = false
            callback.onDaySelected(dayOfWeek)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Throws IllegalArgumentException unless there are exactly seven chips with Sunday first,
        // the order that the initial startWithSunday = true relies on.
        require(group.childCount == 7)
        require(group.getChildAt(0).id == R.id.chip_day_0)

        group.setOnCheckedChangeListener { _, checkedId ->
            dispatchDaySelected(checkedId)
        }
    }

    fun setDayOfWeek(day: DayOfWeek) {
        // When the week starts on Monday, Sunday's chip sits last and every other chip shifts left by one
        val index = day.ordinal.let {
            if (startWithSunday) it
            else if (it == 0) 6
            else it - 1
        }
        (group.getChildAt(index) as Chip).isChecked = true
    }

    companion object {
        private val dayByChipId: Map<Int, DayOfWeek> = mapOf(
            R.id.chip_day_0 to DayOfWeek.SUNDAY,
            R.id.chip_day_1 to DayOfWeek.MONDAY,
            R.id.chip_day_2 to DayOfWeek.TUESDAY,
            R.id.chip_day_3 to DayOfWeek.WEDNESDAY,
            R.id.chip_day_4 to DayOfWeek.THURSDAY,
            R.id.chip_day_5 to DayOfWeek.FRIDAY,
            R.id.chip_day_6 to DayOfWeek.SATURDAY,
        )
    }

    interface Callback {
        fun onDaySelected(dayOfWeek: DayOfWeek)
    }
}
