/*
 * Adapter delegate for a post list that claims every non-header position while the adapter's
 * current type count is zero. It inflates the empty-state layout and picks the title from the list
 * type.
 */
package app.ui.placeholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.binding.ItemEmptyScheduledBinding
import app.postlist.MultiSectionPostListAdapter
import app.postlist.PostListAdapter
import app.posts.PublishablePostsViewModel.PostsListType
import me.draviza.latergramme.R

// Row shown inside the list when the active section has zero items.
class EmptyStateAdapter : AdapterDelegate<PostListAdapter>() {

    class EmptyStateViewHolder(
        private val binding: ItemEmptyScheduledBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PostListAdapter) {
            // Any adapter that is not a MultiSectionPostListAdapter falls back to SCHEDULED and
            // gets the scheduled title.
            val listType = (data as? MultiSectionPostListAdapter)?.postsListType
                ?: PostsListType.SCHEDULED
            // This when has no else branch, so it must cover every PostsListType; adding a type
            // requires a new branch here.
            val title = when (listType) {
                PostsListType.PUBLISHED ->
                    binding.root.context.getString(R.string.empty_published_title)
                PostsListType.DRAFT ->
                    binding.root.context.getString(R.string.empty_draft_title)
                PostsListType.SCHEDULED ->
                    binding.root.context.getString(R.string.empty_schedule_title)
            }
            binding.emptyTitleText.text = title
            // The draft subtitle string is used for every list type.
            binding.emptySubtitleText.text =
                binding.root.context.getString(R.string.empty_draft_subtitle)
        }
    }

    /**
     * Header positions are never claimed, even when the current type count is zero.
     */
    override fun isForViewType(dataSources: PostListAdapter, position: Int): Boolean =
        !dataSources.isSectionHeader(position) && dataSources.currentTypeCount() == 0

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EmptyStateViewHolder(
            ItemEmptyScheduledBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * The cast holds because this delegate's onCreateViewHolder only builds EmptyStateViewHolder.
     */
    override fun onBindViewHolder(
        items: PostListAdapter,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as EmptyStateViewHolder).bind(items)
    }
}
