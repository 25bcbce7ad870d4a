/*
 * Keeps a list of LayerItemModel rows that setItems replaces as a whole. It inflates an
 * ItemLabelBinding for each view holder, binds the row's model into it, and passes taps to the
 * HistoryItemListener.
 */
package historylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.editor.ItemLabelBinding
import items.LayerItemModel

/**
 * The rows of the edit history dialog, one per step, each bound to its [LayerItemModel].
 */
class HistoryAdapter(private val listener: HistoryItemListener) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    private var items: List<LayerItemModel> = emptyList()

    /**
     * Swaps the list reference and redraws every row with no diffing, so even a one-row change
     * rebinds all rows.
     */
    fun setItems(items: List<LayerItemModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setViewModel(item)
        holder.binding.executePendingBindings()
        // The lambda captures the item from this bind, so a tap reports the model bound at that
        // time.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class HistoryViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)
}
