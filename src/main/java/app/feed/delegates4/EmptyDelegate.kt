/*
 * Claims feed positions whose post has an empty resourceItems list and shows them in a
 * PinPostViewHolder with its thumbnail hidden and all three visibility flags GONE.
 */
package app.feed.delegates4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ReadablePostList
import app.ui.posts.PinPostViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class EmptyDelegate : AdapterDelegate<ReadablePostList>() {

    override fun isForViewType(dataSource: ReadablePostList, position: Int): Boolean {
        // A missing post or a null resourceItems gives false, so only a non-null, empty list
        // matches.
        return dataSource.getPostAt(position)?.resourceItems?.isEmpty() ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val vh = PinPostViewHolder.create(parent)
        // Hidden once at creation, not on each bind; the delegate library gives each delegate its
        // own view type, so these holders are recycled only for posts this delegate claims.
        vh.setThumbnailVisibility(View.GONE)
        return vh
    }

    override fun onBindViewHolder(dataSource: ReadablePostList, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val pinHolder = holder as PinPostViewHolder
        val post = dataSource.getPostAt(position) ?: return
        pinHolder.bind(post, View.GONE, View.GONE, View.GONE)
    }
}
