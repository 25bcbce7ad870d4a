/*
 * Lays out a CombinedPostListAdapter's posts as a three-column grid, with section headers and the
 * empty state stretched across the full row. A PrimaryHandlerRegistry supplies view types, holders
 * and binding. Holders that implement CompletionNotifier or ItemClickListener get listeners that
 * forward edit, delete, header and add actions to the PublishableCallback.
 * onAttachedToRecyclerView sets the span sizes and the spacing, and it needs the RecyclerView to
 * use a GridLayoutManager.
 */
package app.schedule.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.feed.viewholder.InstagramMediaViewHolder
import app.handlers.PrimaryHandlerRegistry
import app.post.callbacks.MediaItemListener
import app.postlist.CombinedPostListAdapter
import app.progress.listeners.CompletionNotifier
import app.ui.posts.ItemClickListener
import app.utils.DisplayUtils
import com.ralbelia.android.core.presentables.Publishable

class PublishableGridAdapter(
    val dataSource: CombinedPostListAdapter,
    val callback: PublishableCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object
    private val actionListener = object : CompletionNotifier.CompletionListener {

        // A completed item opens for editing and a cancelled one is deleted, but only when the
        // post at that position is Publishable.
        override fun onComplete(position: Int) {
            (dataSource.getPostAt(position) as? Publishable)?.let {
                callback.onEdit(it)
            }
        }

        override fun onCancel(position: Int) {
            (dataSource.getPostAt(position) as? Publishable)?.let {
                callback.onDelete(it)
            }
        }
    }

    private val delegate = PrimaryHandlerRegistry()

    private val clickListener = object : MediaItemListener {

        override fun onItemAction(position: Int, view: View) {
            callback.onHeaderClicked()
        }


        // Here the refresh action starts adding a post.
        override fun onRefresh() {
            callback.onAddClicked()
        }
    }


    // Section headers and the empty state take the whole row
    private fun isFullSpan(position: Int): Boolean =
        dataSource.isSectionHeader(position) || dataSource.currentTypeCount() == 0

    fun addPublishable(publishable: Publishable) {
        dataSource.addPost(publishable)
        notifyDataSetChanged()
    }

    /**
     * Redraws every time, whatever removePost did.
     */
    fun removePublishable(publishable: Publishable) {
        dataSource.removePost(publishable)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
        dataSource.getListItemCount()

    override fun getItemViewType(position: Int): Int =
        delegate.getItemViewType(dataSource, position)


    fun updatePublishable(publishable : Publishable) {
        // The result of replacePost is ignored, so the list is redrawn even when nothing was
        // replaced.
        dataSource.replacePost(publishable)
        notifyDataSetChanged()

    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This cast throws if the layout manager is missing or is not a GridLayoutManager.
        val lm = recyclerView.layoutManager as GridLayoutManager
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 3 spans per row, a header returns 3 and fills its row while each post
                // returns 1, so three posts share a row. When currentTypeCount is 0, every
                // position is full width.
                return if (isFullSpan(position)) 3 else 1
            }
        }

        val decoration = if (recyclerView.itemDecorationCount > 0)
            recyclerView.getItemDecorationAt(0)
        else null


        // Spacing is added only when the view has no decoration yet, so attaching again does not
        // stack a second one.
        if (decoration == null) {
            val margin = DisplayUtils.toDp(1, recyclerView.context)
            recyclerView.addItemDecoration(SpacingItemDecoration(margin))
        }
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.onBindViewHolder(dataSource, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = delegate.onCreateViewHolder(parent, viewType)

        if (viewHolder is CompletionNotifier)
            viewHolder.setCompletionListener(actionListener)

        if (viewHolder is ItemClickListener)
            viewHolder.setClickListener(clickListener)

        if (viewHolder is InstagramMediaViewHolder) {
            val holder: InstagramMediaViewHolder = viewHolder
            // A long press on a media item also starts adding a post, and returning true consumes
            // the event.
            holder.itemView.setOnLongClickListener {
                callback.onAddClicked()
                true
            }
        }

        return viewHolder
    }


}
