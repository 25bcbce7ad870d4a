package me.draviza.latergramme.mvvm.media.filter.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adapters.EmptyLabelsAdapter
import adapters.LabelFilterAdapter
import adapters.MediaFilterHeaderAdapter
import adapters.SystemLabelsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import kotlin.properties.Delegates
import labels.SectionFactory
import mediafilter.MediaFilterDataSource
import mediafilter.MediaFilterDataSourceImpl

class FilterAdapter(private val callback: FilterCallback) : RecyclerView.Adapter<ViewHolder>() {

    private val adapterDelegate = AdapterDelegatesManager<MediaFilterDataSource>()
        .addDelegate(MediaFilterHeaderAdapter())
        .addDelegate(EmptyLabelsAdapter())
        .addDelegate(SystemLabelsAdapter())
        .addDelegate(LabelFilterAdapter())

    /**
     * The data source for the view. Each time the data source is assigned, the new data is diff'd
     * against the previous contents to detect structural changes. Changes are propagated individually
     * to the view.
     */
    var dataSource: MediaFilterDataSource by Delegates.observable(
        MediaFilterDataSourceImpl(SectionFactory.sections)
    ) { _, old, new ->
        val result = DiffUtil.calculateDiff(FilterDiffCallback(old, new))
        // Delegates.observable runs this after the new value is stored, so rows rebound during
        // dispatch read the new data source.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Listens when headers and empty states are selected and unselected.
     */
    private val sectionToggleListener = object : CallbackHost.Callback {
        override fun onItemChecked(position: Int, checked: Boolean) {
            when (checked) {
                // For headers and empty states the adapter position is passed as the id, flagged
                // with header = true.
                true -> callback.onItemSelected(position, true)
                false -> callback.onItemUnselected(position, true)
            }
        }
    }

    /**
     * Listens when a label tag is selected or unselected.
     */
    private val labelToggleListener = object : FilterListenerHost.FilterChangeListener {
        override fun onFilterChanged(position: Int, checked: Boolean) {
            // Fires the callback only on a real change: nothing when the position holds no label
            // or its selection already equals the checked state.
            val label = dataSource.getItemAt(position) ?: return
            if (label.selected == checked) return

            val labelId = label.labelId
            when (checked) {
                // Labels report their labelId, not the position, with header = false.
                true -> callback.onItemSelected(labelId, false)
                false -> callback.onItemUnselected(labelId, false)
            }
        }
    }

    /**
     * Listens when a tag is clicked.
     */
    private val tagClickListener = object : TagClickHost.TagClickListener {
        override fun onTagClick(button: View, tag: String) {
            callback.onTagClick(button, tag)
        }
    }

    override fun getItemCount(): Int {
        return dataSource.itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return adapterDelegate.getItemViewType(dataSource, position)
    }

    /**
     * Listeners are attached once per holder at creation, not on every bind. They read the
     * position and data source when the event fires, so recycled holders need no rebinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = adapterDelegate.onCreateViewHolder(parent, viewType)
        attachListeners(viewHolder)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return adapterDelegate.onBindViewHolder(dataSource, position, holder)
    }

    /**
     * Attaches listeners for particular ViewHolder types. For example, a [TagClickHost] was
     * implemented that allows onTagClick to propagate from the view to the [FilterCallback].
     */
    private fun attachListeners(holder: ViewHolder) {
        // A holder may implement several host interfaces, so each check is independent rather than
        // an else-if chain.
        if (holder is CallbackHost) {
            // Listen when headers or empty states are selected or de-selected.
            holder.setCallback(sectionToggleListener)
        }

        if (holder is FilterListenerHost) {
            // Listen when a label is selected or unselected.
            holder.setFilterListener(labelToggleListener)
        }

        if (holder is TagClickHost) {
            // Listen when a tag is clicked in the view.
            holder.setTagClickListener(tagClickListener)
        }
    }

    /**
     * Actions that can be performed by the view.
     */
    interface FilterCallback {
        /**
         * Selects all filters from a group [id] or for an item [id].
         *
         * @param header if true, assumes [id] is a section header. If false, assumes
         * [id] is a label id.
         */
        fun onItemSelected(id: Int, header: Boolean)

        /**
         * Unselects all filters from a group [id] or an item [id].
         *
         * @param header if true, assumes [id] is a section header. If false, assumes
         * [id] is a label id.
         */
        fun onItemUnselected(id: Int, header: Boolean)

        fun onTagClick(view: View, tag: String)
    }
}
