/*
 * Shows a reel as a grid preview cell in a list backed by PostListAdapter. It claims Items for
 * which isReels is true, creates a dimmed InstagramMediaViewHolder with only the reels pin
 * visible, and on bind hands the item at the position to that holder.
 */
package app.feed.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPreviewInstagramGridBinding
import app.feed.viewholder.InstagramMediaViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface

class ReelsPostDelegate : AdapterDelegate<PostListAdapter>() {


    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0)
            return false

        // A position with no post is not claimed.
        val post = dataSource.getPostAt(position) ?: return false
        // The is check smart-casts post first. isReels is called inside with because it is
        // declared within InstagramResponseBodyInterface.
        return (post is InstagramResponseBodyInterface.Companion.Item) && with(InstagramResponseBodyInterface) { post.isReels() }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPreviewInstagramGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return InstagramMediaViewHolder(binding).apply {
            dimThumbnail()
            setPinVideoVisibility(View.GONE)
            setPinReelsVisibility(View.VISIBLE)
            setPinIgtvVisibility(View.GONE)
            setPinCarouselVisibility(View.GONE)
        }
    }

    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as InstagramMediaViewHolder

        val item = dataSource.getPostAt(position) ?: return
        // The cast depends on isForViewType having accepted this position.
        viewHolder.bind(item as InstagramResponseBodyInterface.Companion.Item)

    }
}
