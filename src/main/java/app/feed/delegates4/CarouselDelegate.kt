/*
 * Claims feed positions whose post is a carousel but not a reel and shows them in a
 * PinPostViewHolder. Excluding reels leaves every reel to ReelDelegate, whose check takes any
 * reel.
 */
package app.feed.delegates4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ReadablePostList
import app.ui.posts.PinPostViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class CarouselDelegate : AdapterDelegate<ReadablePostList>() {

    override fun isForViewType(dataSource: ReadablePostList, position: Int): Boolean {
        val post = dataSource.getPostAt(position) ?: return false
        return !post.isReel() && post.isCarousel()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PinPostViewHolder.create(parent)
    }

    override fun onBindViewHolder(dataSource: ReadablePostList, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val pinHolder = holder as PinPostViewHolder
        val post = dataSource.getPostAt(position) ?: return
        // Of the three visibility flags only the second is VISIBLE; VideoDelegate sets the first
        // and ReelDelegate the third instead.
        pinHolder.bind(post, View.GONE, View.VISIBLE, View.GONE)
    }
}
