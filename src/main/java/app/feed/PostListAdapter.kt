/*
 * Shows a post list whose view types, holders and binding all come from ScheduleHandlerRegistry.
 * Holders that implement StateNotifier share one listener. That listener maps started, paused and
 * stopped to insertPost, updatePost and deletePost on the PostWriter.
 */
package app.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendar.posts.write.PostWriter
import app.handlers.ScheduleHandlerRegistry
import app.postlist.ReadablePostList
import app.progress.listeners.StateNotifier

class PostListAdapter(private val dataSource: ReadablePostList, private val callback: PostWriter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegate: ScheduleHandlerRegistry = ScheduleHandlerRegistry()

    private val listener = object : StateNotifier.StateListener {
        // Positions are resolved against dataSource when the event fires, so the post acted on is
        // the one now at that position; if there is none, nothing is written.
        override fun onStarted(adapterPosition: Int) {
            dataSource.getPostAt(adapterPosition)?.let { callback.insertPost(it) }
        }

        override fun onPaused(adapterPosition: Int) {
            dataSource.getPostAt(adapterPosition)?.let { callback.updatePost(it) }
        }

        override fun onStopped(adapterPosition: Int) {
            dataSource.getPostAt(adapterPosition)?.let { callback.deletePost(it) }
        }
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
        // Only StateNotifier holders are wired; other holders report nothing.
        if (h is StateNotifier) {
            h.setStateListener(listener)
        }
        return h
    }
}
