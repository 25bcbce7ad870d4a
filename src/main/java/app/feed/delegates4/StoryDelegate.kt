/*
 * Claims feed positions whose post is an Instagram story and shows them in a VideoPostViewHolder,
 * not the PinPostViewHolder the other feed delegates use.
 */
package app.feed.delegates4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ReadablePostList
import app.ui.posts.VideoPostViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class StoryDelegate : AdapterDelegate<ReadablePostList>() {
    override fun isForViewType(dataSource: ReadablePostList, position: Int): Boolean {
        val post = dataSource.getPostAt(position) ?: return false
        // Reels are not excluded here.
        return post.isInstagramStory()
    }

    override fun onBindViewHolder(dataSource: ReadablePostList, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast holds because onCreateViewHolder in this delegate creates only
        // VideoPostViewHolder instances.
        val pinHolder = holder as VideoPostViewHolder
        val post = dataSource.getPostAt(position) ?: return
        pinHolder.bind(post)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return VideoPostViewHolder.create(parent)
    }
}
