/*
 * Claims every reel, whatever other media type it has, and binds it to a PinPostViewHolder with
 * only the third visibility flag VISIBLE.
 */
package app.feed.delegates4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ReadablePostList
import app.ui.posts.PinPostViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ReelDelegate : AdapterDelegate<ReadablePostList>() {

    override fun isForViewType(dataSource: ReadablePostList, position: Int): Boolean {
        val post = dataSource.getPostAt(position) ?: return false
        // No further test is made, because the photo, video and carousel delegates all reject
        // reels.
        return post.isReel()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PinPostViewHolder.create(parent)
    }

    override fun onBindViewHolder(dataSource: ReadablePostList, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val pinHolder = holder as PinPostViewHolder
        val post = dataSource.getPostAt(position) ?: return
        // Only the third visibility flag is VISIBLE here; carousels and videos set the second and
        // first flags instead.
        pinHolder.bind(post, View.GONE, View.GONE, View.VISIBLE)
    }
}
