/*
 * Fills a story-group row with an optional week header, thumbnail, a pluralized count of stories
 * and the scheduled time. A click reaches PageScrollListener.onPageSelected only when the post
 * bound last has a posted time and the holder still has an adapter position. The listener is held
 * weakly, so it must be kept alive elsewhere. A group with zero items is logged, but binding
 * continues.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScheduledPostStoryBinding
import app.progress.listeners.PageScrollNotifier
import app.progress.listeners.PageScrollNotifier.PageScrollListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.asDisplayedDateTime
import java.lang.ref.WeakReference
import images.PostImageLoader
import me.draviza.latergramme.R

class StoryGroupViewHolder(private val viewBinding: ItemScheduledPostStoryBinding) : RecyclerView.ViewHolder(viewBinding.root),
    PageScrollNotifier {
    private var callbackRef: WeakReference<PageScrollListener> = WeakReference(null)

    companion object {

        fun create(parent: ViewGroup): StoryGroupViewHolder {
            val binding = ItemScheduledPostStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return StoryGroupViewHolder(binding)
        }
    }

    override fun setScrollListener(callback: PageScrollListener) {
        callbackRef = WeakReference(callback)
    }

    fun bind(post : Publishable) {
        val count = post.resourceItemsSize
        if (count == 0) {
            // This only logs and does not throw, so the row still renders, with the description
            // built for a count of 0.
            ExceptionHelper.log(IndexOutOfBoundsException("Post ${post.identifier} has no items"))
        }

        viewBinding.rootContainer.setOnClickListener {
            // This checks the post captured by this bind. The listener is replaced on every bind,
            // so a recycled holder always tests the current post.
            if (post.postedTime != null) {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    callbackRef.get()?.onPageSelected(pos)
                }
            }
        }

        if (post.isTopOfTheWeek) {
            viewBinding.sectionTitle.apply {
                visibility = View.VISIBLE
                text = post.weekOf
            }
        } else {
            viewBinding.sectionTitle.visibility = View.GONE
        }

        itemView.context?.let {
            PostImageLoader.load(it, viewBinding.thumbnailImage, post, ImageType.FIT_CROP)
        }
        // count is passed twice: once to pick the plural form and once as the format argument. In
        // English, a count of 1 selects the "one" form and fills in 1.
        val description = itemView.resources.getQuantityString(R.plurals.total_stories_message, count, count)
        viewBinding.descriptionText.text = description
        viewBinding.scheduleTimeText.text = post.scheduledTime.asDisplayedDateTime()
    }

}
