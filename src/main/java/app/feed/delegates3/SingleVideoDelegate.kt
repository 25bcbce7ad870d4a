/*
 * Adapter delegate for auto-publish Publishable posts that hold a single video, shown in a
 * ScheduledPostViewHolder. It matches only when the source reports a nonzero type count and has a
 * post at the position. A zero count or a null post gives false.
 */
package app.feed.delegates3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduledPostItemBinding
import app.feed.viewholder.ScheduledPostViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.presentables.Publishable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class SingleVideoDelegate :
  AdapterDelegate<PostListAdapter>() {

  override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
    if (dataSource.currentTypeCount() != 0) {
      (dataSource.getPostAt(position) ?: return false).let {
        // Reels are rejected even when they are single videos, so this delegate never claims a
        // reel.
        return it is Publishable && it.isSingleVideo() && it.isAutoPublish && !it.isReel()
      }
    }
    return false
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val viewHolder = ScheduledPostViewHolder(
      ScheduledPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    // Only the carousel pin is hidden here. The video pin keeps the visibility set by its layout.
    viewHolder.setPinCarouselVisibility(View.GONE)
    return viewHolder
  }

  override fun onBindViewHolder(
    dataSource: PostListAdapter,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    // The cast relies on the holder having been made by onCreateViewHolder above. A post that is
    // not Publishable leaves the holder unbound.
    val viewHolder = holder as ScheduledPostViewHolder
    (dataSource.getPostAt(position) as? Publishable ?: return).let {
      viewHolder.bind(it)
    }
  }
}
