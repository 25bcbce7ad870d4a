/*
 * Shows media items in a four-column grid and shows an empty-state panel when there is nothing to
 * list. MediaSelectionTracker picks each view type, creates each holder and binds it. The adapter
 * then adds selection mode, a shared selection listener and the empty panel on top. Assigning
 * dataSource runs a DiffUtil diff against the previous source, so rows animate instead of all
 * being rebound. The panel reads the two LiveData values only when a holder is created or bound,
 * so a LiveData change appears only after that holder is bound again.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import decoration.GridSpacingItemDecoration
import diff.MediaDiffCallback
import me.draviza.latergramme.R
import app.callbacks2.SelectionHost
import app.callbacks2.Refreshable
import listener.MediaItemClickListener
import medialibrary.MediaSelectionTracker
import jalvilio.PlaceholderViewHolder
import jalvilio.SelectableMediaViewHolder

class MediaLibraryAdapter(
    _dataSource: MediaLibraryDataSource,
    callback: MediaItemClickListener,
    uploadMediaDialogCallback: Refreshable,
    private val singleItemMode: Boolean,
    private val areFiltersSelected: LiveData<Boolean>,
    private val isLoading: LiveData<Boolean>,
    private val showEmptyStateUploadMediaBtn: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegate = MediaSelectionTracker()
    private val listener: MediaItemClickListener = callback
    private val uploadCallback = uploadMediaDialogCallback

    /**
     * A null LiveData value (nothing posted yet) counts as false here, so an empty source that is
     * not loading still counts as empty.
     */
    private val isEmptyState: Boolean
        get() = dataSource.isEmpty || isLoading.value == true


    /**
     * The diff compares the old field with the new value before the assignment. The field is then
     * set before dispatching, so any position lookup triggered by the notifications reads the new
     * source.
     */
    var dataSource: MediaLibraryDataSource = _dataSource
        set(value) {
            val diffResult =
                DiffUtil.calculateDiff(MediaDiffCallback(field, value))
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getItemCount(): Int {
        return dataSource.listItemCount
    }

    override fun getItemViewType(position: Int): Int {
        return delegate.getItemViewType(dataSource, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The empty state takes a whole row.
        (recyclerView.layoutManager as GridLayoutManager).setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (dataSource.isEmpty) COLUMN_COUNT else 1
            }
        })
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                COLUMN_COUNT,
                recyclerView.context.resources.getDimension(R.dimen.media_item_spacing).toInt(),
                false, 0
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The delegate binds first, so the empty-state views set below override whatever it wrote
        // into a placeholder.
        delegate.onBindViewHolder(dataSource, position, viewHolder)
        if (viewHolder is PlaceholderViewHolder) {
            if (isEmptyState) {
                bindEmptyState(viewHolder.itemView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = delegate.onCreateViewHolder(parent, viewType)
        // Selection mode is applied once at creation, because singleItemMode cannot change for
        // this adapter's lifetime.
        if (viewHolder is SelectableMediaViewHolder)
            viewHolder.setSelectionMode(singleItemMode)
        (viewHolder as? SelectionHost)?.setListener(clickListener)
        // The panel is also filled here, so a placeholder shows the right state even before its
        // first bind.
        if (viewHolder is PlaceholderViewHolder) {
            if (isEmptyState) {
                bindEmptyState(viewHolder.itemView)
            }

        }
        return viewHolder
    }

    /**
     * Each event resolves the position against the current dataSource; if getItemAt returns null,
     * the event is dropped. onSelected goes to the long-click handler and onDeselected to the
     * plain click handler.
     */
    private val clickListener = object : SelectionHost.SelectionListener {
        override fun onSelected(position: Int) {
            ExceptionHelper.logMessage("Lib Media LongClick pos: $position")
            dataSource.getItemAt(position)?.let { listener.onItemLongClick(position, it) }
        }

        override fun onDeselected(position: Int) {
            ExceptionHelper.logMessage("Lib Media Click pos: $position")
            dataSource.getItemAt(position)?.let { listener.onItemClick(position, it) }
        }
    }

    /**
     * Loading takes priority over filters. INVISIBLE keeps the title's space while the subtitle
     * shows the loading text, but GONE removes the button. When the upload button is disabled it
     * is made INVISIBLE, so the panel keeps the same height.
     */
    private fun bindEmptyState(view: View) {
        val title = view.findViewById<TextView>(R.id.imageview_empty_title)
        val subtitle = view.findViewById<TextView>(R.id.imageview_empty_subtitle)
        val btn = view.findViewById<Button>(R.id.button_empty_state_action)

        if (isLoading.value == true) {
            title.visibility = View.INVISIBLE
            subtitle.visibility = View.VISIBLE
            subtitle.text = view.context.getString(R.string.loading_media)
            btn.visibility = View.GONE
        } else {
            if (areFiltersSelected.value == true) {
                title.visibility = View.VISIBLE
                title.text = view.context.getString(R.string.no_filtered_media_title)
                subtitle.visibility = View.VISIBLE
                subtitle.text = view.context.getString(R.string.no_filtered_media_description)
                btn.visibility = View.GONE
            } else {
                title.visibility = View.VISIBLE
                title.text = view.context.getString(R.string.empty_media_title)
                subtitle.visibility = View.VISIBLE
                subtitle.text = view.context.getString(R.string.empty_media_description)
                if (showEmptyStateUploadMediaBtn) {
                    btn.visibility = View.VISIBLE
                    btn.setOnClickListener(::onEmptyActionClick)
                } else {
                    btn.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun onEmptyActionClick(view: View) {
        // The button asks the Refreshable to refresh; the clicked view is not used.
        uploadCallback.refresh()
    }

    companion object {
        /**
         * The span lookup and the spacing decoration both use this value, so it sets the grid
         * width.
         */
        private const val COLUMN_COUNT = 4
    }
}
