/*
 * Holder for a scheduled multi-item story that shows its thumbnail, item count and scheduled time.
 * Its two tap targets report to a weakly held StateListener: the post-now button sends onStopped,
 * and a tap on the container sends onStarted. Each report carries the current adapter position.
 * The container layout is the holder's root view, so its click covers the row wherever the button
 * does not take the tap.
 */
package app.ui.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReadyStoryItemBinding
import app.progress.listeners.StateNotifier
import app.progress.listeners.StateNotifier.StateListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.asDisplayedDateTime
import images.PostImageLoader
import me.draviza.latergramme.R
import java.lang.ref.WeakReference

class VideoPostViewHolder(private val viewBinding: ReadyStoryItemBinding) :
    RecyclerView.ViewHolder(viewBinding.containerLayout), StateNotifier {
    /**
     * Empty until setStateListener runs, and a collected listener turns taps into no-ops.
     */
    private var callback = WeakReference<StateListener?>(null)

    companion object {

        private fun onPrimaryClick(holder: VideoPostViewHolder, view: View) {
            val index = holder.adapterPosition
            // NO_POSITION means the item is gone or not yet laid out, so the tap is dropped.
            if (index != RecyclerView.NO_POSITION) {
                holder.callback.get()?.onStopped(index)
            }
        }

        private fun onSecondaryClick(holder: VideoPostViewHolder, view: View) {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                holder.callback.get()?.onStarted(index)
            }
        }

        /**
         * Create view holder inflated into [parent]
         *
         * @param parent view group
         * @return [VideoPostViewHolder]
         */
        fun create(parent: ViewGroup): VideoPostViewHolder {
            val binding = ReadyStoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return VideoPostViewHolder(binding)
        }
    }

    override fun setStateListener(listener: StateListener) {
        callback = WeakReference(listener)
    }

    /**
     * Bind [post] to View Holder
     *
     * @param post post
     */
    fun bind(post: Publishable) {
        val resources = post.resourceItemsSize
        // An empty post is logged through ExceptionHelper but still bound, showing a count of
        // zero.
        if (resources == 0) {
            ExceptionHelper.log(IndexOutOfBoundsException("Post ${post.identifier} has no items"))
        }

        itemView?.context?.let {
            PostImageLoader.load(
            it, viewBinding.imageViewThumbnail, post, ImageType.FIT_CROP
        )
        }
        // Despite the primary and secondary names, the button maps to onStopped and the container
        // to onStarted. Both handlers are replaced, not added, on each rebind.
        viewBinding.buttonPostNow.setOnClickListener {
            onPrimaryClick(
                this, it
            )
        }

        viewBinding.containerLayout.setOnClickListener {
            onSecondaryClick(
                this, it
            )
        }

        // The count fills both the plural selector and its placeholder, so the wording and the
        // number always agree.
        viewBinding.textViewDescription.text = itemView.resources.getQuantityString(
            R.plurals.total_stories_message, resources, resources
        )
        // The schedule line is rewritten on every bind, so a recycled row never keeps an earlier
        // post's time.
        viewBinding.textViewScheduleTime.text = post.scheduledTime.asDisplayedDateTime()
    }
}
