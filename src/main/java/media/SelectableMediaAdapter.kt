/*
 * Renders rows for positions in the data source's selection set: the delegate claims those
 * positions, inflates a plain row layout, and on bind mirrors selection into the view's activated
 * state so state-based drawables can highlight it.
 */
package media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import me.draviza.latergramme.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * For multi-selection, marks selected items as activated
 */
class SelectableMediaAdapter : AdapterDelegate<MediaLibraryDataSource>() {

    class NoRowViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only positions listed in selectedItemsPositions are claimed; all other positions fall
     * through to other delegates.
     */
    override fun isForViewType(
        dataSource: MediaLibraryDataSource,
        position: Int,
    ): Boolean = dataSource.selectedItemsPositions.contains(position)

    override fun onBindViewHolder(
        items: MediaLibraryDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        /**
         * Setting the flag on every bind resets recycled holders.
         */
        holder.itemView.isActivated = items.isSelected(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_item_no_row,
                parent,
                false,
            )
        return NoRowViewHolder(v)
    }
}
