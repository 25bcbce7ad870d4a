/*
 * Shows a list of DateHeader items, in the order they were added, as title rows. addEntry only
 * appends and sends no change notice. The list on screen updates only after a notify call such as
 * notifyAllEntriesChanged, which reports a change for the current count of items.
 */
package app.calendar3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.DataBindingLayouts
import app.calendar.DateHeader
import app.databinding.TitleItemBinding

class EntryAdapter:
    RecyclerView.Adapter<EntryAdapter.EntryViewHolder>() {

    private val titleItemEntries: ArrayList<DateHeader> = ArrayList()


    fun addEntry(entry: DateHeader) {
        titleItemEntries.add(entry)
    }

    override fun getItemCount(): Int = titleItemEntries.size

    override fun onBindViewHolder(viewHolder: EntryViewHolder, i: Int) {
        viewHolder.binding.setTitleItem(titleItemEntries[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val binding = DataBindingUtil.inflate<TitleItemBinding>(LayoutInflater.from(parent.context), DataBindingLayouts.titleItemLayout, parent,false)
        return EntryViewHolder(binding)
    }

    fun notifyAllEntriesChanged() {
        notifyItemRangeChanged(0, titleItemEntries.size)
    }

    class EntryViewHolder(val binding: TitleItemBinding): RecyclerView.ViewHolder(binding.root)

}
