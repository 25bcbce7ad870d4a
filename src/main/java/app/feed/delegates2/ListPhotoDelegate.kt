/*
 * Shows single-photo posts that are not reels as plain post rows with every pin hidden. The
 * delegate manager asks isForViewType about each position, creates the holder through
 * onCreateViewHolder, then calls onBindViewHolder, which reads the post again and binds it
 * together with the adapter's profile type.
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

class ListPhotoDelegate : AdapterDelegate<PostListAdapter>() {

    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0) return false
        // There is no elvis return here, because a null post fails the is Publishable check below
        // and still yields false.
        val post = dataSource.getPostAt(position)
        return post is Publishable && post.isSinglePhoto() && !post.isReel()
    }

    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The cast relies on the manager handing back only holders this delegate created; any
        // other holder type throws ClassCastException.
        val viewHolder = holder as PostViewHolder
        val publishable = dataSource.getPostAt(i) as? Publishable ?: return
        viewHolder.bind(publishable, dataSource.socialProfile.profileType)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemScheduledPostDefaultBinding.inflate(layoutInflater, parent, false)
        return PostViewHolder(binding).apply {
            setPinCarouselVisibility(View.GONE)
            setPinVideoVisibility(View.GONE)
            setPinReelVisibility(View.GONE)
            setPinLockVisibility(View.GONE)
        }
    }
}
