/*
 * Shows TimeSlot items as rows with a weekday and a formatted time, and hands taps on a row to the
 * listener passed in. As a ListAdapter it diffs each submitted list with TimeSlotDiffCallback,
 * matching rows by id and rebinding only slots whose contents changed.
 */
package app.draravik

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DraraVikTimeSlotBinding
import logging.AppLogger
import com.ralbelia.android.core.draravik.domain.model.TimeSlot
import me.draviza.latergramme.R

class TimeSlotAdapter (
    private val itemClickListener: OnTimeSlotClickListener
) : ListAdapter<TimeSlot, RecyclerView.ViewHolder>(TimeSlotDiffCallback()) {
    /**
     * The cast holds because onCreateViewHolder only ever creates TimeSlotViewHolder; the item
     * count is logged on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppLogger.log("Item count: $itemCount")
        (holder as TimeSlotViewHolder).bind(itemClickListener, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimeSlotViewHolder(DraraVikTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class TimeSlotViewHolder(private val binding: DraraVikTimeSlotBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clickListener: OnTimeSlotClickListener, timeSlot: TimeSlot) {
            binding.dayText.text = timeSlot.dayOfWeek
            // The string resource receives hour, minute and amPm as its three format arguments, in
            // that order.
            binding.timeText.text =
                String.format(
                    binding.root.context.getString(R.string.quick_schedule_time_pattern),
                    timeSlot.hour, timeSlot.minute, timeSlot.amPm
                )
            // Set again on each bind so a recycled row reports the slot it currently shows.
            binding.root.setOnClickListener { clickListener.onItemClickListener(timeSlot) }
        }
    }

    class TimeSlotDiffCallback : DiffUtil.ItemCallback<TimeSlot>() {
        override fun areItemsTheSame(oldItem: TimeSlot, newItem: TimeSlot): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TimeSlot, newItem: TimeSlot): Boolean {
            return oldItem == newItem
        }
    }

    interface OnTimeSlotClickListener {
        fun onItemClickListener(item: TimeSlot)
    }

}
