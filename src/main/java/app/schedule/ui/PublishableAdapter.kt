/*
 * Shows a PostListAdapter's posts in a RecyclerView and hands view types, holder creation and
 * binding to an AltHandlerRegistry. When a holder is created, it gets this adapter's listeners if
 * it implements PageScrollNotifier or ItemClickListener. Those listeners look up the post at the
 * reported position and pass it to the PublishableCallback. The add, remove and update methods
 * change the data source first and then redraw the whole list.
 */
package app.schedule.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.handlers.AltHandlerRegistry
import app.post.callbacks.MediaItemListener
import app.postlist.PostListAdapter
import app.progress.listeners.PageScrollNotifier
import app.ui.posts.ItemClickListener
import com.ralbelia.android.core.presentables.Publishable

class PublishableAdapter(val dataSource : PostListAdapter,
                         val callback: PublishableCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val actionListener = object : PageScrollNotifier.PageScrollListener {
        override fun onPageSelected(position: Int) {
            throw UnsupportedOperationException()
        }

        // Only Publishable posts reach the callback; at any other position the cast gives null and
        // nothing happens.
        override fun onPageScrolled(position: Int) {
            (dataSource.getPostAt(position) as? Publishable)?.let {
                callback.onReschedule(it)
            }
        }

        override fun onScrollStateChanged(position: Int) {
            (dataSource.getPostAt(position) as? Publishable)?.let {
                callback.onDelete(it)
            }
        }
    }

    private val delegate = AltHandlerRegistry()
    private val clickListener = object : MediaItemListener {

        // The position and view are ignored, and every action is reported as a header click.
        override fun onItemAction(position: Int, view: View) {
            callback.onHeaderClicked()
        }


        override fun onRefresh() {
            throw UnsupportedOperationException()
        }
    }

    fun addPublishable(publishable: Publishable) {
        dataSource.addPost(publishable)
        notifyDataSetChanged()
    }

    fun removePublishable(publishable: Publishable) {
        // The list is redrawn only when removePost reports that it changed.
        if (dataSource.removePost(publishable)) {
            notifyDataSetChanged()
        }
    }

    fun updatePublishable(publishable: Publishable) {
        if (dataSource.replacePost(publishable)) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int =
        dataSource.getListItemCount()

    override fun getItemViewType(position: Int): Int =
        delegate.getItemViewType(dataSource, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.onBindViewHolder(dataSource, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Listeners are attached once per holder here rather than on each bind, so a recycled
        // holder keeps the same pair.
        val viewHolder = delegate.onCreateViewHolder(parent,viewType)

        if(viewHolder is PageScrollNotifier) {
            viewHolder.setScrollListener(actionListener)
        }

        if(viewHolder is ItemClickListener)
            viewHolder.setClickListener(clickListener)

        return viewHolder
    }



}
