/*
 * Routes every StoryPublishable in the list to a story group row, which
 * StoryGroupViewHolder.create builds and which is bound with the story alone. Unlike the post
 * delegates, it passes no profile type and sets no pin visibility.
 */
package app.feed.delegates2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.StoryGroupViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.presentables.StoryPublishable

class ListScheduledDelegate : AdapterDelegate<PostListAdapter>() {

    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0) return false
        val post = dataSource.getPostAt(position) ?: return false
        return post is StoryPublishable
    }

    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The cast holds because onCreateViewHolder here always returns a StoryGroupViewHolder.
        val viewHolder = holder as StoryGroupViewHolder
        val storyPublishable = dataSource.getPostAt(i) as? StoryPublishable ?: return
        viewHolder.bind(storyPublishable)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        StoryGroupViewHolder.create(parent)
}
