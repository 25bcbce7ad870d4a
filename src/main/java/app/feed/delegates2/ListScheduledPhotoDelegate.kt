/*
 * Picks out TikTok posts whose metadata pin status parses to
 * VideoPublishStatus.NoLongerPubliclyAvailable and shows them as post rows with only the lock pin
 * visible. isForViewType filters by platform and status, onCreateViewHolder fixes the pins once
 * per holder, and onBindViewHolder binds the post with the adapter's profile type.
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
import notices.VideoPublishStatus

class ListScheduledPhotoDelegate : AdapterDelegate<PostListAdapter>() {

    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0) return false
        val post = dataSource.getPostAt(position) ?: return false
        // Each check returns false early, so posts that are not Publishable or not TikTok never
        // reach the status lookup.
        if (post !is Publishable) return false
        if (!post.isTikTok()) return false

        // TikTok posts whose pin status marks them as no longer publicly available
        val status = post.metadata?.pinStatus ?: return false
        // Missing metadata or a missing pinStatus already returned false above. Any other parsed
        // status also yields false and leaves that TikTok post to the other delegates.
        return VideoPublishStatus.fromText(status) == VideoPublishStatus.NoLongerPubliclyAvailable
    }

    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val viewHolder = holder as PostViewHolder
        val publishable = dataSource.getPostAt(i) as? Publishable ?: return
        viewHolder.bind(publishable, dataSource.socialProfile.profileType)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemScheduledPostDefaultBinding.inflate(layoutInflater, parent, false)
        return PostViewHolder(binding).apply {
            setPinLockVisibility(View.VISIBLE)
            setPinReelVisibility(View.GONE)
            setPinVideoVisibility(View.GONE)
            setPinCarouselVisibility(View.GONE)
        }
    }
}
