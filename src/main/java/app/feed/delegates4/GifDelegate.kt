/*
 * Claims feed positions whose post is a single GIF and binds them to a PinPostViewHolder with all
 * three visibility flags GONE.
 */
package app.feed.delegates4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ReadablePostList
import app.ui.posts.PinPostViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class GifDelegate : AdapterDelegate<ReadablePostList>() {

    override fun isForViewType(dataSource: ReadablePostList, position: Int): Boolean {
        // The check does not exclude reels, unlike the photo, video and carousel delegates.
        return dataSource.getPostAt(position)?.isSingleGif() ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PinPostViewHolder.create(parent)
    }

    override fun onBindViewHolder(dataSource: ReadablePostList, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val pinHolder = holder as PinPostViewHolder
        // With no post at this position, the holder is left as it was last bound.
        val post = dataSource.getPostAt(position) ?: return
        pinHolder.bind(post, View.GONE, View.GONE, View.GONE)
    }
}
