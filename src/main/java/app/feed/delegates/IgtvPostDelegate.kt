/*
 * Shows an IGTV video as a grid preview cell in a list backed by PostListAdapter, following the
 * same claim, create and bind path as the other Instagram item delegates. Only the IGTV pin is
 * made visible on the holder it creates, and binding passes the item at the position straight to
 * InstagramMediaViewHolder.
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

class IgtvPostDelegate : AdapterDelegate<PostListAdapter>() {


    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        return if (dataSource.currentTypeCount() == 0)
            false
        else {
            val post = dataSource.getPostAt(position) ?: return false
            // An item must be both a video and IGTV; VideoPostDelegate requires the opposite IGTV
            // result, so the two never claim the same item.
            post is InstagramResponseBodyInterface.Companion.Item && with(InstagramResponseBodyInterface) { post.isVideo() && post.isIGTV() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPreviewInstagramGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return InstagramMediaViewHolder(binding).apply {
            dimThumbnail()
            setPinVideoVisibility(View.GONE)
            setPinIgtvVisibility(View.VISIBLE)
            setPinCarouselVisibility(View.GONE)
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
        // The cast holds only because isForViewType matched an Item at this position.
        viewHolder.bind(item as InstagramResponseBodyInterface.Companion.Item)

    }
}
