/*
 * Shows a carousel post as a grid preview cell in a list backed by PostListAdapter. The delegate
 * manager calls isForViewType to claim a position, then onCreateViewHolder to build an
 * InstagramMediaViewHolder with only the carousel pin visible, then onBindViewHolder to pass that
 * position's item to the holder.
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

class CarouselPostDelegate : AdapterDelegate<PostListAdapter>() {


    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        // When there are no current types, nothing is claimed and getPostAt is never reached.
        return if (dataSource.currentTypeCount() == 0)
            false
        else {
            val post = dataSource.getPostAt(position) ?: return false
            post is InstagramResponseBodyInterface.Companion.Item && with(InstagramResponseBodyInterface) { post.isCarousel() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPreviewInstagramGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // Pins are set once here, not on each bind, because RecyclerView reuses a holder only for
        // the view type of the delegate that created it.
        return InstagramMediaViewHolder(binding).apply {
            dimThumbnail()
            setPinVideoVisibility(View.GONE)
            setPinIgtvVisibility(View.GONE)
            setPinCarouselVisibility(View.VISIBLE)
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
        // The cast relies on isForViewType having accepted this position as an Item.
        viewHolder.bind(item as InstagramResponseBodyInterface.Companion.Item)

    }
}
