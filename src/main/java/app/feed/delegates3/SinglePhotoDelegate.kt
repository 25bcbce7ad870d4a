/*
 * Adapter delegate for auto-publish Publishable posts that are a single photo, shown in a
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

class SinglePhotoDelegate :
  AdapterDelegate<PostListAdapter>() {

  override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
    if (dataSource.currentTypeCount() != 0) {
      (dataSource.getPostAt(position) ?: return false).let {
        return it is Publishable && it.isSinglePhoto() && it.isAutoPublish
      }
    }
    return false
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val vh = ScheduledPostViewHolder(
      ScheduledPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    // Both the carousel pin and the video pin are hidden once, when the holder is created, rather
    // than on each bind.
    vh.setPinCarouselVisibility(View.GONE)
    vh.setPinVideoVisibility(View.GONE)
    return vh
  }

  override fun onBindViewHolder(
    dataSource: PostListAdapter,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    // The cast relies on the holder having been made by onCreateViewHolder above. A post that is
    // not Publishable returns early and leaves the holder as it was.
    val viewHolder = holder as ScheduledPostViewHolder
    (dataSource.getPostAt(position) as? Publishable ?: return).let {
      viewHolder.bind(it)
    }
  }
}
