/*
 * Shows a single image post as a grid preview cell in a list backed by PostListAdapter.
 * isForViewType claims positions whose item is an Item reporting isImage. onCreateViewHolder
 * builds a dimmed InstagramMediaViewHolder with the video, carousel and IGTV pins hidden, and
 * onBindViewHolder passes the item to it.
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

class ImagePostDelegate : AdapterDelegate<PostListAdapter>() {


    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        // A zero type count returns false before any lookup by position.
        return if (dataSource.currentTypeCount() == 0)
            false
        else {
            val post = dataSource.getPostAt(position) ?: return false
            post is InstagramResponseBodyInterface.Companion.Item && with(InstagramResponseBodyInterface) { post.isImage() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPreviewInstagramGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // Pin visibility is fixed per holder at creation, not per bind, since the holder is only
        // reused for this delegate's view type.
        return InstagramMediaViewHolder(binding).apply {
            dimThumbnail()
            setPinVideoVisibility(View.GONE)
            setPinCarouselVisibility(View.GONE)
            setPinIgtvVisibility(View.GONE)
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
        viewHolder.bind(item as InstagramResponseBodyInterface.Companion.Item)

    }
}
