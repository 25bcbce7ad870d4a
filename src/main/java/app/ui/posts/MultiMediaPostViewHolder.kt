/*
 * Holder for a posted multi-item story: bind fills the section header, thumbnail, item count and
 * posted time from a Publishable and wires the row click. Taps resolve the current adapter
 * position and forward it to a ProgressListener held through a WeakReference, so the owner must
 * keep that listener alive or taps are silently dropped. setProgressListener may run before or
 * after bind, because the click reads the reference at tap time.
 */
package app.ui.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostedStoryPublishableBinding
import app.progress.listeners.ProgressNotifier
import app.progress.listeners.ProgressNotifier.ProgressListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.asDisplayedDateTime
import images.PostImageLoader
import me.draviza.latergramme.R
import java.lang.ref.WeakReference

class MultiMediaPostViewHolder(private val viewBinding: PostedStoryPublishableBinding) :
    RecyclerView.ViewHolder(viewBinding.root), ProgressNotifier {
    /**
     * Starts empty; get() returns null until setProgressListener runs, or after the listener has
     * been garbage collected.
     */
    private var callback = WeakReference<ProgressListener?>(null)

    companion object {

        private fun onItemClick(holder: MultiMediaPostViewHolder, view: View) {
            val index = holder.getAdapterPosition()
            // NO_POSITION arrives when the holder's item was removed or the layout is pending.
            // Such taps are ignored instead of reporting a stale index.
            if (index != RecyclerView.NO_POSITION) {
                holder.callback.get()?.onProgressStarted(index)
            }
        }

        /**
         * Create view holder inflated into [parent]
         *
         * @param parent view group
         * @return [MultiMediaPostViewHolder]
         */
        fun create(parent: ViewGroup): MultiMediaPostViewHolder {
            val binding = PostedStoryPublishableBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MultiMediaPostViewHolder(binding)
        }
    }

    override fun setProgressListener(listener: ProgressListener) {
        callback = WeakReference(listener)
    }

    /**
     * Bind [post] to View Holder
     *
     * @param post post
     */
    fun bind(post: Publishable) {

        val resources = post.resourceItemsSize
        // An empty post is only logged; binding continues and shows a count of zero.
        if (resources == 0) {
            ExceptionHelper.log(IndexOutOfBoundsException("Post ${post.identifier} has no items"))
        }

        // Each bind replaces the previous click listener, so recycled holders do not stack
        // handlers.
        viewBinding.contentRoot.setOnClickListener {
            onItemClick(
                this, it
            )
        }

        if (post.isTopOfTheWeek) {
            viewBinding.sectionTitle.visibility = View.VISIBLE
            viewBinding.sectionTitle.text = post.weekOf
        } else {
            // Hiding the header explicitly matters on recycled holders that previously showed one.
            viewBinding.sectionTitle.visibility = View.GONE
        }
        itemView.context?.let { PostImageLoader.load(it, viewBinding.thumbnail, post, ImageType.FIT_CROP) }
        // The count is passed twice: once to choose the plural form and once to fill its
        // placeholder.
        viewBinding.description.text = itemView.resources.getQuantityString(
            R.plurals.total_stories_message, resources, resources
        )
        // With no posted time, the title is cleared.
        viewBinding.title.text = post.postedTime?.let { it.toLong().asDisplayedDateTime() } ?: ""
    }
}
