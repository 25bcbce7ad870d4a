/*
 * Handles text-only posts that are not reels by reusing the default post row with its thumbnail
 * hidden. onCreateViewHolder changes only the thumbnail, and the pin views keep whatever
 * visibility the inflated layout or PostViewHolder gives them. onBindViewHolder binds the post
 * with the adapter's profile type.
 */
package app.feed.delegates2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScheduledPostDefaultBinding
import app.feed.viewholder.PostViewHolder
import app.postlist.PostListAdapter
import com.ralbelia.android.core.presentables.Publishable

class ListTextDelegate : AdapterDelegate<PostListAdapter>() {

    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        if (dataSource.currentTypeCount() == 0) return false
        val post = dataSource.getPostAt(position) ?: return false
        // A currentTypeCount() of 0 or a null post returns false, and a text-only reel fails the
        // !isReel() test.
        return post is Publishable && post.isTextOnly() && !post.isReel()
    }

    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as PostViewHolder
        val publishable = dataSource.getPostAt(i) as? Publishable ?: return
        viewHolder.bind(publishable, dataSource.socialProfile.profileType)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemScheduledPostDefaultBinding.inflate(layoutInflater, parent, false)
        return PostViewHolder(binding).apply {
            setThumbnailVisibility(View.GONE)
        }
    }
}
