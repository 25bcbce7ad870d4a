/*
 * Shows a scheduled multi-item post in a list backed by PostListAdapter, using ReelPostViewHolder
 * for the cell. It claims any scheduled MultiPublishable and binds it with the multi-post marker
 * shown and the reel marker hidden.
 */
package app.feed.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ReelPostViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.presentables.MultiPublishable

class ScheduledMultiPostDelegate : AdapterDelegate<PostListAdapter>() {


    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0)
            return false

        val post = dataSource.getPostAt(position) ?: return false
        // A MultiPublishable that is not scheduled is not claimed here.
        return post is MultiPublishable && post.isScheduled()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReelPostViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as ReelPostViewHolder

        dataSource.getPostAt(position)?.let {
            // The check smart-casts the item for bind; items of other types are not bound.
            if (it is MultiPublishable)
                viewHolder.bind(it, showMultiPost = View.VISIBLE, showReelPost = View.GONE)
        }
    }
}
