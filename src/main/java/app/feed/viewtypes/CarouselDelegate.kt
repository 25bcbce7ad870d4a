/*
 * Adapter delegate that claims carousel posts in a PostList feed and inflates the shared
 * publishable post layout with the carousel pin shown and the video pin hidden. It then binds each
 * post together with its image.
 */
package app.feed.viewtypes

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.PostList
import app.ui.posts.PostViewHolder
import me.draviza.latergramme.R

class CarouselDelegate : AdapterDelegate<PostList>() {

  override fun isForViewType(dataSource: PostList, index: Int): Boolean {
    // A null post at the index yields false, so this delegate never claims that position.
    return dataSource.getPostAt(index)?.isCarousel() ?: false
  }

  override fun onBindViewHolder(
    dataSource: PostList,
    index: Int,
    holder: RecyclerView.ViewHolder,
    payload: MutableList<Any>
  ) {
    val carouselHolder = holder as PostViewHolder
    // Returns early if the post is gone, so the holder keeps whatever it last displayed.
    val post = dataSource.getPostAt(index) ?: return

    carouselHolder.bindPostWithImage(post)
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
      R.layout.item_posted_default_publishable,
      parent,
      false
    )
    return PostViewHolder(view).apply {
      setPinVideoVisibility(View.GONE)
      setPinCarouselVisibility(View.VISIBLE)
    }
  }
}
