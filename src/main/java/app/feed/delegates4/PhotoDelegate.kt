/*
 * Claims feed positions whose post is a single photo and not a reel, binding them to a
 * PinPostViewHolder with all three visibility flags GONE.
 */
package app.feed.delegates4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ReadablePostList
import app.ui.posts.PinPostViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class PhotoDelegate : AdapterDelegate<ReadablePostList>() {

    override fun isForViewType(dataSource: ReadablePostList, position: Int): Boolean {
        val post = dataSource.getPostAt(position) ?: return false
        // A reel that is also a single photo fails here and is taken by ReelDelegate instead.
        return post.isSinglePhoto() && !post.isReel()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PinPostViewHolder.create(parent)
    }

    override fun onBindViewHolder(dataSource: ReadablePostList, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val pinHolder = holder as PinPostViewHolder
        val post = dataSource.getPostAt(position) ?: return
        pinHolder.bind(post, View.GONE, View.GONE, View.GONE)
    }
}
