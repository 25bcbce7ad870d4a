/*
 * Fills a scheduled-post item from a Publishable: thumbnail, caption or placeholder, optional week
 * header, and a status title. The status title is the red failure text for any platform error, or
 * the scheduled time in grey otherwise. The same color also tints the auto-publish pin, so the pin
 * and the title always match. bind stores isPosted, and handleClick reads it to send the adapter
 * position to onPageScrolled for posted items or to onScrollStateChanged for the rest. The
 * PageScrollListener is held weakly, so it must be kept alive elsewhere.
 */
package app.feed.viewholder

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduledPostItemBinding
import app.progress.listeners.PageScrollNotifier
import app.progress.listeners.PageScrollNotifier.PageScrollListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.asDisplayedDateTime
import java.lang.ref.WeakReference
import images.PostImageLoader
import me.draviza.latergramme.R

class ScheduledPostViewHolder(private val itemBinding: ScheduledPostItemBinding) : RecyclerView.ViewHolder(itemBinding.root),
    PageScrollNotifier {
    private var callbackRef: WeakReference<PageScrollListener> = WeakReference(null)
    private val context : Context = itemBinding.root.context
    /**
     * Rewritten by each bind from postedTime and read only when a click arrives.
     */
    private var isPosted : Boolean = true

    override fun setScrollListener(callback: PageScrollListener) {
        callbackRef = WeakReference(callback)
    }

    fun bind(post : Publishable) {
        itemView.context?.let {
            PostImageLoader.load(it, itemBinding.thumbnailImage, post, ImageType.FIT_CROP)
        }
        // Null, empty and whitespace-only captions all show the placeholder string.
        itemBinding.descriptionText.text = if (post.getCaption().isNullOrBlank()) itemView.context.getString(R.string.empty_caption_message) else post.getCaption()
        if (post.isTopOfTheWeek) {
            itemBinding.sectionTitleText.apply {
                visibility = View.VISIBLE
                text = post.weekOf
            }
        } else {
            itemBinding.sectionTitleText.visibility = View.GONE
        }

        // Unlike PostViewHolder, this checks neither the platform nor the error message, so every
        // platform error shows the failure title.
        if (post.hasPlatformErrors()) {
            showAutoPublishFailed()
        } else {
            showScheduledTime(post.scheduledTime)
        }
        isPosted = post.postedTime != null
        // The click handler is set on rootContentLayout and replaced on each bind.
        itemBinding.rootContentLayout.setOnClickListener { handleClick() }
    }

    /**
     * Clicks are ignored while the holder has no adapter position, for example after its item has
     * left the adapter.
     */
    fun handleClick() {
        val pos = adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            if (isPosted) {
                callbackRef.get()?.onPageScrolled(pos)
            } else {
                callbackRef.get()?.onScrollStateChanged(pos)
            }
        }
    }
    private fun showAutoPublishFailed() {
        val color = context.let { ContextCompat.getColor(it, R.color.error_red) }
        val caption = context.getString(R.string.item_title_auto_publish_failed)
        setCaption(caption, color)
        setColorFilter(color)
    }

    private fun showScheduledTime(time : Long) {
        val color = context.let { ContextCompat.getColor(it, R.color.grey800) }
        val caption = time.asDisplayedDateTime()
        setCaption(caption, color)
        setColorFilter(color)
    }

    /**
     * SRC_ATOP draws the color only over the icon's opaque pixels. The pin keeps its shape and
     * takes the red or grey of the title.
     */
    private fun setColorFilter(color: Int) {
        itemBinding.pinAutoPublish.imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun setCaption(caption: String, color: Int) {
        itemBinding.titleText.setText(caption)
        itemBinding.titleText.setTextColor(color)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /**
     * Neither pin setter is called from bind, so the caller must set both after each bind.
     */
    fun setPinCarouselVisibility(visibility: Int) {
        val imageView = itemBinding.pinCarousel.imageViewPinCarousel
        setViewVisibility(imageView, visibility)
    }

    fun setPinVideoVisibility(visibility: Int) {
        val imageView = itemBinding.pinVideo.imageViewPinVideo
        setViewVisibility(imageView, visibility)
    }
}
