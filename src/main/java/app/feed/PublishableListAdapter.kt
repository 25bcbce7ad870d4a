/*
 * Lists publishables through TertiaryHandlerRegistry and turns progress events from
 * ProgressNotifier holders into select and deselect calls on the PublishableListener. setItems
 * hands items to the PostList and then rebinds everything.
 */
package app.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.presentables.Publishable
import app.handlers.TertiaryHandlerRegistry
import app.postlist.PostList
import app.progress.listeners.ProgressNotifier
import app.publishing.PublishableListener

class PublishableListAdapter(
    private val dataSource: PostList,
    private val callback: PublishableListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val currentPost: Publishable?
        get() = dataSource.firstPost()

    private val delegate = TertiaryHandlerRegistry()

    private val listener = object : ProgressNotifier.ProgressListener {
        // If no post exists at the reported position, neither callback runs.
        override fun onProgressStarted(adapterPosition: Int) {
            dataSource.getPostAt(adapterPosition)?.let { callback.onPublishableSelected(it) }
        }

        override fun onProgressFinished(adapterPosition: Int) {
            dataSource.getPostAt(adapterPosition)?.let { callback.onPublishableDeselected(it) }
        }
    }

    fun setItems(items: List<Publishable>) {
        // notifyDataSetChanged rebinds every row with no item animations, whether addPosts added
        // to or replaced the stored posts.
        dataSource.addPosts(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSource.getListItemCount()

    override fun getItemViewType(position: Int): Int {
        return delegate.getItemViewType(dataSource, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.onBindViewHolder(dataSource, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val h = delegate.onCreateViewHolder(parent, viewType)
        if (h is ProgressNotifier) {
            h.setProgressListener(listener)
        }
        return h
    }
}
