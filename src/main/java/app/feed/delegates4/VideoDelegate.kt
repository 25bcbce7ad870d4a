/*
 * Claims feed positions whose post is a single video and not a reel, showing them in a
 * PinPostViewHolder with only the first visibility flag VISIBLE.
 */
package app.feed.delegates4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ReadablePostList
import app.ui.posts.PinPostViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class VideoDelegate : AdapterDelegate<ReadablePostList>() {

    override fun isForViewType(dataSource: ReadablePostList, position: Int): Boolean {
        val post = dataSource.getPostAt(position) ?: return false
        return post.isSingleVideo() && !post.isReel()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val vh = PinPostViewHolder.create(parent)
        // These three calls set, at creation, the same visibility pattern that bind later passes:
        // VISIBLE for the first flag, GONE for the other two.
        vh.setPinVideoVisibility(View.VISIBLE)
        vh.setPinCarouselVisibility(View.GONE)
        vh.setPinReelVisibility(View.GONE)
        return vh
    }

    override fun onBindViewHolder(dataSource: ReadablePostList, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val pinHolder = holder as PinPostViewHolder
        val post = dataSource.getPostAt(position) ?: return
        // Only the first flag is VISIBLE; reels, which bind the third flag instead, are rejected
        // in isForViewType.
        pinHolder.bind(post, View.VISIBLE, View.GONE, View.GONE)
    }
}
