/*
 * Shows a PostListAdapter's posts through an optional AdapterDelegatesManager, falling back to a
 * SecondaryHandlerRegistry. Each created holder that implements PageScrollNotifier or
 * ItemClickListener gets this adapter's listeners. Those listeners fetch the post at the reported
 * position and forward it to the PublishableCallback. Data changes go through the PostListAdapter
 * before the list is redrawn.
 */
package app.schedule.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.handlers.SecondaryHandlerRegistry
import app.post.callbacks.MediaItemListener
import app.postlist.PostListAdapter
import app.progress.listeners.PageScrollNotifier
import app.ui.posts.ItemClickListener
import com.ralbelia.android.core.presentables.Publishable

class PublishableDelegatingAdapter(
    val dataSource: PostListAdapter, val callback: PublishableCallback,
    delegateManager: AdapterDelegatesManager<PostListAdapter>? = null,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Select, scroll and scroll-state events map to preview, reschedule and delete; positions
     * whose post is not Publishable are skipped.
     */
    private val actionListener = object : PageScrollNotifier.PageScrollListener {
        override fun onPageSelected(position: Int) {
            (dataSource.getPostAt(position) as? Publishable)?.let {
                callback.onPreview(it)
            }
        }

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

    private val clickListener = object : MediaItemListener {

        override fun onItemAction(position: Int, view: View) {
            callback.onHeaderClicked()
        }


        override fun onRefresh() {
            throw UnsupportedOperationException()
        }
    }

    /**
     * A manager passed to the constructor wins; when it is null, as with the default argument, a
     * new SecondaryHandlerRegistry is used.
     */
    private val delegateManager = delegateManager
        ?: SecondaryHandlerRegistry()


    fun addPublishable(post: Publishable) {
        dataSource.addPost(post)
        notifyDataSetChanged()
    }

    fun removePublishable(post: Publishable) {
        // The result of removePost decides the redraw, so removing a post that is not in the list
        // leaves the list untouched.
        if (dataSource.removePost(post))
            notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
        dataSource.getListItemCount()

    override fun getItemViewType(position: Int): Int =
        delegateManager.getItemViewType(dataSource, position)


    fun updatePublishable(post : Publishable) {
        // The same rule as removal applies: there is no redraw when replacePost reports no change.
        if(dataSource.replacePost(post))
            notifyDataSetChanged()

    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateManager.onBindViewHolder(dataSource, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = delegateManager.onCreateViewHolder(parent, viewType)

        if (viewHolder is PageScrollNotifier)
            viewHolder.setScrollListener(actionListener)

        if (viewHolder is ItemClickListener)
            viewHolder.setClickListener(clickListener)

        return viewHolder
    }

}
