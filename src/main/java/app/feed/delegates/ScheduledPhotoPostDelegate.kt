/*
 * Shows a scheduled single-photo post in a list backed by PostListAdapter through a
 * ReelPostViewHolder. It claims a Publishable that is both scheduled and a single photo, then
 * binds it with the multi-post and reel markers hidden, which sets it apart from the scheduled
 * video and multi-post cells.
 */
package app.feed.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ReelPostViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.presentables.Publishable

class ScheduledPhotoPostDelegate : AdapterDelegate<PostListAdapter>() {


    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0)
            return false

        val post = dataSource.getPostAt(position) ?: return false
        // All three checks must pass; the first also smart-casts post to Publishable.
        return (post is Publishable) && post.isScheduled() && post.isSinglePhoto()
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
            if (it is Publishable)
                viewHolder.bind(
                    it,
                    showMultiPost = View.GONE,
                    showReelPost = View.GONE
                )
        }
    }
}
