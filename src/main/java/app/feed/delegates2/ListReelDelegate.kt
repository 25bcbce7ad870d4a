/*
 * Claims every Publishable that reports isReel(), whatever its media kind, and shows it with only
 * the reel pin visible. Pin visibility is set once in onCreateViewHolder. onBindViewHolder then
 * binds the post at the given position with the adapter's socialProfile.profileType.
 */
package app.feed.delegates2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScheduledPostDefaultBinding
import app.feed.viewholder.PostViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.presentables.Publishable

class ListReelDelegate : AdapterDelegate<PostListAdapter>() {

    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0) return false
        val post = dataSource.getPostAt(position) ?: return false
        // For example, a single photo with isReel() true is rejected by the photo delegate's
        // !isReel() test and accepted here.
        return post is Publishable && post.isReel()
    }

    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val viewHolder = holder as PostViewHolder
        // If the post at i is missing or not Publishable, the method returns without binding the
        // holder.
        val publishable = dataSource.getPostAt(i) as? Publishable ?: return
        viewHolder.bind(publishable, dataSource.socialProfile.profileType)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemScheduledPostDefaultBinding.inflate(layoutInflater, parent, false)
        return PostViewHolder(binding).apply {
            setPinReelVisibility(View.VISIBLE)
            setPinVideoVisibility(View.GONE)
            setPinCarouselVisibility(View.GONE)
            setPinLockVisibility(View.GONE)
        }
    }
}
