/*
 * Lists time slots as buttons and reports the tapped one through onSelected. times holds every
 * slot and filteredList the ones shown; filterByDayOfWeek rebuilds filteredList from times, and
 * the bind step formats each slot to the device's 12- or 24-hour setting.
 */
package app.instagram.ui

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeItemBinding
import app.time.TimeFormatter
import java.time.DayOfWeek
import java.time.LocalDateTime

class TimeSlotAdapter(
    private val times: List<LocalDateTime>,
    private var filteredList: List<LocalDateTime>,

    private val onSelected: (LocalDateTime) -> Unit,
) : RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder>() {
    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(
        holder: TimeSlotViewHolder,
        position: Int,
    ) {
        val time = filteredList[position]

        val text =
            if (DateFormat.is24HourFormat(holder.binding.root.context)) {
                // LocalTime.toString gives for example 09:30, adding seconds only when they are
                // non-zero.
                time.toLocalTime().toString()
            } else {
                TimeFormatter.convertTo12Hours(time)
            }

        holder.binding.button.text = text
        // Each bind replaces the listener, so a recycled button reports the time of its current
        // row.
        holder.binding.button.setOnClickListener {
            onSelected(time)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TimeSlotViewHolder {
        val binding = TimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeSlotViewHolder(binding)
    }

    class TimeSlotViewHolder(val binding: TimeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun filterByDayOfWeek(dayOfWeek: DayOfWeek) {
        /**
         * Filtering always starts from the full times list, so choosing Tuesday after Monday shows
         * Tuesday's slots instead of an empty list.
         */
        val newTimes = mutableListOf<LocalDateTime>()
        for (time in times) {
            if (time.dayOfWeek == dayOfWeek) {
                newTimes.add(time)
            }
        }

        filteredList = newTimes
        notifyDataSetChanged()
    }
}
