/*
 * Adapter delegate for Instagram story posts in a PostList. Unlike the other delegates, it builds
 * its holder through MultiMediaPostViewHolder's own factory and binds the whole post to it.
 */
package app.feed.viewtypes

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.PostList
import app.ui.posts.MultiMediaPostViewHolder

class InstagramStoryDelegate : AdapterDelegate<PostList>() {

  override fun isForViewType(dataSource: PostList, index: Int): Boolean {
    return dataSource.getPostAt(index)?.isInstagramStory() ?: false
  }

  override fun onBindViewHolder(
    dataSource: PostList,
    index: Int,
    holder: RecyclerView.ViewHolder,
    payload: MutableList<Any>
  ) {
    // The cast assumes the holder came from onCreateViewHolder below; a holder of any other type
    // throws ClassCastException.
    val storyHolder = holder as MultiMediaPostViewHolder
    val post = dataSource.getPostAt(index) ?: return

    storyHolder.bind(post)
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return MultiMediaPostViewHolder.create(parent)
  }
}
