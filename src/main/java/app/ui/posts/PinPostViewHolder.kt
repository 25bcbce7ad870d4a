/*
 * Holder for a scheduled pin: bind loads the thumbnail, sets the caption and scheduled time,
 * applies the three pin-type badge visibilities and wires two tap targets. A root tap reports
 * onPaused and a tap on the post-now button reports onStopped, each with the current adapter
 * position, to a weakly held StateListener. The public visibility setters let the adapter change
 * badges or the thumbnail container without a full rebind.
 */
package app.ui.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemReadyDefaultPublishableBinding
import app.progress.listeners.StateNotifier
import app.progress.listeners.StateNotifier.StateListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.asDisplayedDateTime
import images.PostImageLoader
import me.draviza.latergramme.R
import java.lang.ref.WeakReference

class PinPostViewHolder(private val viewBinding: ItemReadyDefaultPublishableBinding) :
    RecyclerView.ViewHolder(viewBinding.root), StateNotifier {
    /**
     * Held weakly, so the holder never keeps its listener alive; once the listener is collected,
     * taps go nowhere.
     */
    private var callback = WeakReference<StateListener?>(null)

    companion object {

        private fun onPrimaryClick(holder: PinPostViewHolder, view: View) {
            val index = holder.adapterPosition
            // Taps during removal or before layout settles carry NO_POSITION and are skipped.
            if (index != RecyclerView.NO_POSITION) {
                holder.callback.get()?.onPaused(index)
            }
        }

        private fun onSecondaryClick(holder: PinPostViewHolder, view: View) {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                holder.callback.get()?.onStopped(index)
            }
        }

        /**
         * Create view holder inflated into [parent]
         *
         * @param parent view group
         * @return [PinPostViewHolder]
         */
        fun create(parent: ViewGroup): PinPostViewHolder {
            val binding = ItemReadyDefaultPublishableBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PinPostViewHolder(binding)
        }
    }

    override fun setStateListener(listener: StateListener) {
        callback = WeakReference(listener)
    }

    /**
     * Bind [post] to View Holder
     *
     * @param post post
     * @param videoVisibility visibility of the video pin
     * @param carouselVisibility visibility of the carousel pin
     * @param reelVisibility visibility of the reel pin
     */
    fun bind(post: Publishable, videoVisibility: Int, carouselVisibility: Int, reelVisibility: Int) {
        itemView?.context?.let {
            PostImageLoader.load(
                it,
                viewBinding.imageViewThumbnail,
                post,
                ImageType.FIT_CROP
            )
        }
        // Both handlers are reattached on every bind. setOnClickListener replaces the old handler,
        // so recycling does not duplicate callbacks.
        viewBinding.rootLayout.setOnClickListener {
            onPrimaryClick(
                this, it
            )
        }

        viewBinding.buttonPostNow.setOnClickListener {
            onSecondaryClick(
                this, it
            )
        }

        // These values go straight into View.visibility, so callers must pass View.VISIBLE,
        // INVISIBLE or GONE.
        setPinVideoVisibility(videoVisibility)
        setPinCarouselVisibility(carouselVisibility)
        setPinReelVisibility(reelVisibility)

        // Null, empty and whitespace-only captions all show the placeholder string; for example, "
        // " is treated as missing.
        viewBinding.textViewDescription.text = if (post.getCaption().isNullOrBlank()) {
            viewBinding.rootLayout.context.getString(R.string.empty_caption_message)
        } else {
            post.getCaption()
        }
        // The schedule line is set on every bind, so a recycled row never keeps a previous post's
        // time.
        viewBinding.textViewScheduleTime.text = post.scheduledTime.asDisplayedDateTime()
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    fun setPinCarouselVisibility(visibility: Int) {
        setViewVisibility(viewBinding.includePinCarousel.imageViewPinCarousel, visibility)
    }

    fun setPinVideoVisibility(visibility: Int) {
        setViewVisibility(viewBinding.includePinVideo.imageViewPinVideo, visibility)
    }

    fun setPinReelVisibility(visibility: Int) {
        setViewVisibility(viewBinding.includePinReel.imageView, visibility)
    }

    /**
     * Not called from bind, so the thumbnail container keeps its visibility across rebinds until
     * the adapter sets it.
     */
    fun setThumbnailVisibility(visibility: Int) {
        setViewVisibility(viewBinding.relativeLayoutThumbnail, visibility)
    }
}
