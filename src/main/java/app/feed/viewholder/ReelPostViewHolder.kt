/*
 * Fills an Instagram-style grid card from a Publishable with a thumbnail, carousel or reel pin,
 * video pin and auto-publish icon. A tap reports the adapter position through
 * CompletionListener.onCancel and a long press through onComplete. The listener is held weakly, so
 * it must be kept alive elsewhere. The carousel pin view also serves as the reel pin: reels get
 * the reel drawable and are forced visible, while other posts get the original drawable back from
 * carouselPinDrawable and use the caller's visibility. create inflates a new card against a
 * parent.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduledInstagramGridItemBinding
import app.progress.listeners.CompletionNotifier
import app.progress.listeners.CompletionNotifier.CompletionListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import java.lang.ref.WeakReference
import images.PostImageLoader
import me.draviza.latergramme.R

class ReelPostViewHolder(private val viewBinding: ScheduledInstagramGridItemBinding) : RecyclerView.ViewHolder(viewBinding.cardView),
    CompletionNotifier {
    private var callbackRef: WeakReference<CompletionListener> = WeakReference(null)

    /**
     * Captured at construction, before any bind swaps in the reel image. This lets non-reel posts
     * restore the layout's original carousel drawable on a recycled card.
     */
    private val carouselPinDrawable = viewBinding.pinCarousel.imageViewPinCarousel.drawable

    companion object {

        fun create(parent: ViewGroup): ReelPostViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val view = ScheduledInstagramGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ReelPostViewHolder(view)
        }
    }

    override fun setCompletionListener(callback: CompletionListener) {
        callbackRef = WeakReference(callback)
    }

    fun bind(post: Publishable, showMultiPost : Int, showReelPost : Int) {
        itemView.context?.let {
            PostImageLoader.load(it, viewBinding.thumbnailImage, post, ImageType.CENTER_CROP)
        }
        viewBinding.cardView.setOnClickListener {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                callbackRef.get()?.onCancel(pos)
            }
        }
        viewBinding.cardView.setOnLongClickListener {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                callbackRef.get()?.onComplete(pos)
                // Returning true marks the long press as handled. When there is no adapter
                // position it returns false and leaves the event unhandled.
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
        // Reels swap the carousel pin image for the reel icon and force it visible, ignoring
        // showMultiPost.
        if (post.isReel()) {
            setReelPinned()
        } else {
            viewBinding.pinCarousel.imageViewPinCarousel.setImageDrawable(carouselPinDrawable)
            setPinCarouselVisibility(showMultiPost)
        }
        // showReelPost controls the video pin, not the reel pin, which setReelPinned handles from
        // post.isReel().
        setPinVideoVisibility(showReelPost)
        setAutoPublishIcon(post.isAutoPublish)
    }

    private fun setViewVisibility(view : View, visibility : Int) {
        view.visibility = visibility
    }

    fun setPinCarouselVisibility(visibility: Int) {
        val imageView = viewBinding.pinCarousel.imageViewPinCarousel
        setViewVisibility(imageView, visibility)
    }

    fun setPinVideoVisibility(visibility: Int) {
        val imageView = viewBinding.pinVideo.imageViewPinVideo
        setViewVisibility(imageView, visibility)
    }

    fun setReelPinned() {
        viewBinding.pinCarousel.imageViewPinCarousel.setImageResource(R.drawable.ic_reel_post_pin)
        setPinCarouselVisibility(View.VISIBLE)
    }

    /**
     * Uses the light icon variants and depends only on isAutoPublish.
     */
    private fun setAutoPublishIcon(isAutoPublish: Boolean) {
        if (isAutoPublish) {
            viewBinding.autoPublishImage.setImageResource(R.drawable.ic_auto_publish_light)
        } else {
            viewBinding.autoPublishImage.setImageResource(R.drawable.ic_notification_light)
        }
    }
}
