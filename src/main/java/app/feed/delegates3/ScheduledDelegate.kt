/*
 * Adapter delegate that claims scheduled, auto-publish Publishable posts and shows them in a
 * ReelPostViewHolder. A position qualifies only when the source reports a nonzero type count and
 * holds a post there. Binding reads the same post again from the source.
 */
package app.feed.delegates3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ReelPostViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.presentables.Publishable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ScheduledDelegate : AdapterDelegate<PostListAdapter>() {
  override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
    if (dataSource.currentTypeCount() != 0) {
      (dataSource.getPostAt(position) ?: return false).let {
        return it is Publishable && it.isScheduled() && it.isAutoPublish
      }
    }
    return false
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ReelPostViewHolder.create(parent)
  }

  override fun onBindViewHolder(
    dataSource: PostListAdapter,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    // The cast relies on the holder having come from this delegate's onCreateViewHolder. A post
    // that is not Publishable returns without binding. For the two visibilities passed to bind,
    // the first is always GONE and the second is VISIBLE only for videos.
    val viewHolder = holder as ReelPostViewHolder
    (dataSource.getPostAt(position) as? Publishable ?: return).run {
      viewHolder.bind(
        this,
        View.GONE,
        if (this.isVideo()) View.VISIBLE else View.GONE
      )
    }
  }
}
