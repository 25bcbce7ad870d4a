/*
 * Shows a non-IGTV video as a grid preview cell in a list backed by PostListAdapter. isForViewType
 * claims Items that are videos but not IGTV. onCreateViewHolder builds a dimmed
 * InstagramMediaViewHolder with only the video pin visible, and onBindViewHolder passes the item
 * at the position to it.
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

class VideoPostDelegate : AdapterDelegate<PostListAdapter>() {


    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        // When there are no current types, nothing is claimed and the post is not read.
        return if (dataSource.currentTypeCount() == 0)
            false
        else {
            // IGTV videos fail the test below and are left to IgtvPostDelegate, whose IGTV test is
            // the reverse.
            val post = dataSource.getPostAt(position) ?: return false
            (post is InstagramResponseBodyInterface.Companion.Item) && with(InstagramResponseBodyInterface) { post.isVideo() && !post.isIGTV() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPreviewInstagramGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return InstagramMediaViewHolder(binding).apply {
            dimThumbnail()
            setPinVideoVisibility(View.VISIBLE)
            setPinCarouselVisibility(View.GONE)
            setPinIgtvVisibility(View.GONE)
            setPinReelsVisibility(View.GONE)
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
        // The cast assumes isForViewType accepted an Item at this position.
        viewHolder.bind(item as InstagramResponseBodyInterface.Companion.Item)

    }
}
